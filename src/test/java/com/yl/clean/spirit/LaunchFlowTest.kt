/*
 * Tests the way from first start to the home screen. It covers SplashActivity's consent dialog and
 * its effect on AgreementStore and Koin, the 5 s hand-off to the guide or home screen, and the
 * agreement links the splash stores for each channel. Those links come either from fixed addresses
 * or from a server named by the agreement.server property. It also checks which rows the guide
 * page shows as due and which screen each home entry opens. reset clears the property and the
 * recorded analytics events after each test, since both outlive a single test.
 */
package com.yl.clean.spirit

import android.app.Activity
import android.content.DialogInterface
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import app.common.helper.ActivityHelper
import app.data.prefs.AgreementStore
import com.app.cleaner.feature.VirusScanActivity
import com.app.cleaner.guide.GuideActivity
import com.dradevex.scan.*
import com.main.ui.MainActivity
import com.sun.net.httpserver.HttpServer
import com.umeng.analytics.MobclickAgent
import com.yl.clean.spirit.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest {
    /**
     * Class name of what a was last asked to start, or null; reading it consumes that intent.
     */
    private fun opened(a: Activity) = started(a)?.component?.className

    @After
    fun reset() {
        System.clearProperty("agreement.server")
        MobclickAgent.events.clear()
    }

    @Test
    fun consentSplashGuideThenHome() {
        // Koin is stopped first, so the refusal path can be shown to leave it unstarted.
        stopKoin()
        val no = launch(SplashActivity::class.java)
        // Refusing consent finishes the splash without starting anything, stores no agreement and
        // leaves Koin unstarted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        advance(5000)
        assertTrue(no.isFinishing)
        assertNull(opened(no))
        assertFalse(AgreementStore.isAgreed())
        assertNull(GlobalContext.getOrNull())

        val yes = launch(SplashActivity::class.java)
        val d = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(d.isShowing)
        // The time is taken before the tap, because the 5 s hand-off counts from the tap.
        val t = SystemClock.uptimeMillis()
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        advance(0)
        assertTrue(AgreementStore.isAgreed())
        assertNotNull(GlobalContext.getOrNull())
        // 5 s from the tap: the splash animation's frames also move the clock
        advance(t + 4999 - SystemClock.uptimeMillis())
        // At 4999 ms nothing is open yet; the guide opens on the 5000th ms and the splash
        // finishes.
        assertNull(opened(yes))
        advance(1)
        val guide = started(yes)!!
        assertEquals(GuideActivity::class.java.name, guide.component!!.className)
        assertTrue(yes.isFinishing)
        // Setting up the guide clears the first-install flag, which sends the next splash to the
        // home screen instead.
        Robolectric.buildActivity(GuideActivity::class.java, guide).setup()
        assertFalse(ActivityHelper.getBoolean("isFirstInstallApp", true))

        val later = launch(SplashActivity::class.java)
        // Once consent is stored, no new dialog is shown: the latest one is still the earlier
        // dialog.
        assertSame(d, ShadowAlertDialog.getLatestAlertDialog())
        advance(5000)
        assertEquals(MainActivity::class.java.name, opened(later))
    }

    @Test
    fun agreementLinks() {
        // The four stored agreement links, in the order that protocolType 1, 2, 7 and 8 fill them.
        val keys = listOf("privacy_agreement", "user_agreement", "sdk_list_agreement", "detailed_list_agreement")
        fun stored() = keys.map { ActivityHelper.getString(it) }
        // The server answers on its own thread, outside the Robolectric clock, so this polls in
        // real time every 20 ms and fails after 5 s.
        fun waitFor(cond: () -> Boolean) {
            val end = System.currentTimeMillis() + 5000
            while (!cond()) { assertTrue(System.currentTimeMillis() < end); Thread.sleep(20) }
        }
        // The server thread writes hits and reads reply while the test does the opposite, hence
        // the thread-safe containers.
        val hits = CopyOnWriteArrayList<String>()
        val reply = AtomicReference<Pair<Int, String>>()
        // Port 0 takes any free port on the loopback address; the real one is read back from
        // server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            hits.add(ex.requestURI.toString())
            val (status, body) = reply.get()
            val b = body.toByteArray()
            ex.sendResponseHeaders(status, b.size.toLong())
            ex.responseBody.use { it.write(b) }
        }
        server.start()
        try {
            System.setProperty("agreement.server", "http://127.0.0.1:${server.address.port}/")
            val app = RuntimeEnvironment.getApplication()
            val meta = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
            // On this channel the links are fixed addresses, stored by the time launch returns:
            // four distinct links under one prefix.
            meta.putString("UMENG_CHANNEL", "baidu")
            launch(SplashActivity::class.java)
            val fixed = stored()
            assertTrue(fixed.all { it!!.startsWith("https://h5.example/protocol-config/app/") })
            assertEquals(4, fixed.toSet().size)

            meta.putString("UMENG_CHANNEL", "official")
            val types = listOf(1, 2, 7, 8)
            val items = (listOf(3) + types).joinToString(",") { """{"protocolType":$it,"protocolUrl":"http://x/$it"}""" }
            reply.set(200 to """{"code":200,"data":[null,$items]}""")
            launch(SplashActivity::class.java)
            waitFor { stored() == types.map { "http://x/$it" } }
            // Exactly one request, to the list path with appType=1.
            assertEquals(listOf("/agreement/list?appType=1"), hits)

            val bad = """{"protocolType":1,"protocolUrl":"http://bad"}"""
            // An HTTP error status or a body code other than 200 must leave the stored links as
            // they were.
            for (r in listOf(500 to """{"code":200,"data":[$bad]}""", 200 to """{"code":500,"data":[$bad]}""")) {
                reply.set(r)
                val n = hits.size
                launch(SplashActivity::class.java)
                // The test waits for the request to arrive, then 300 ms more, so anything stored
                // from that reply would already be there.
                waitFor { hits.size > n }
                Thread.sleep(300)
                assertEquals(types.map { "http://x/$it" }, stored())
            }
        } finally {
            // Stops at once, without waiting for open exchanges.
            server.stop(0)
        }
    }

    @Test
    fun guidePage() {
        // Speed was done just now, virus 31 minutes ago and cool 29 minutes ago, one on each side
        // of a 30 minute window; battery has no time, so virus and battery are due.
        val now = System.currentTimeMillis()
        ActivityHelper.setGuideTime("guide_speed_time", now)
        ActivityHelper.setGuideTime("guide_bdcs_time", now - 31 * 60_000)
        ActivityHelper.setGuideTime("guide_cool_time", now - 29 * 60_000)
        val g = launch(GuideActivity::class.java)
        // The count shows the 2 due rows. Due rows show their commit button and done rows show
        // their complete icon.
        assertEquals("2项", g.findViewById<TextView>(R.id.tv_number).text.toString())
        fun shown(vararg ids: Int) = ids.map { g.findViewById<View>(it).visibility == View.VISIBLE }
        assertEquals(listOf(false, true, false, true), shown(R.id.tv_speed_commit, R.id.tv_virus_commit, R.id.tv_cool_commit, R.id.tv_battery_commit))
        assertEquals(listOf(true, false, true, false), shown(R.id.im_speed_complete, R.id.im_virus_complete, R.id.im_cool_complete, R.id.im_battery_complete))
        assertEquals(listOf(false, true, false, false), shown(R.id.lv_speed, R.id.lv_virus, R.id.lv_cool, R.id.lv_battery))
        // Every row, done or not, opens its feature with ifFromGuidePage set.
        mapOf(R.id.rl_speed to SpeedupActivity::class.java, R.id.rl_virus to VirusScanActivity::class.java,
            R.id.rl_cool to CoolingActivity::class.java, R.id.rl_battery to BatteryOptimizeActivity::class.java).forEach { (id, cls) ->
            g.findViewById<View>(id).performClick()
            val i = started(g)!!
            assertEquals(cls.name, i.component!!.className)
            assertTrue(i.getBooleanExtra("ifFromGuidePage", false))
        }
        // The back button opens the home screen and finishes the guide.
        g.findViewById<View>(R.id.im_back).performClick()
        assertEquals(MainActivity::class.java.name, opened(g))
        assertTrue(g.isFinishing)

        // With virus, cool and battery also just done, nothing is due, so on launch the guide goes
        // straight to the home screen and finishes.
        for (k in listOf("guide_bdcs_time", "guide_cool_time", "guide_battery_perf_time")) ActivityHelper.setGuideTime(k, now)
        val none = launch(GuideActivity::class.java)
        assertEquals(MainActivity::class.java.name, opened(none))
        assertTrue(none.isFinishing)
    }

    @Test
    fun homeEntriesOpenTheirScreens() {
        val m = launch(MainActivity::class.java)
        // Fully qualified because the GuideActivity imported above is a different class; each
        // tap's intent is consumed, so the next entry reads its own.
        mapOf("碎片清理" to com.dradevex.scan.GuideActivity::class.java, "垃圾清理" to JunkCleanActivity::class.java,
            "大文件清理" to JunkCleanActivity2::class.java, "微信专清" to WasteCleanActivity::class.java,
            "微信检测" to ScanActivity::class.java, "手机加速" to SpeedupActivity::class.java,
            "病毒查杀" to VirusScanActivity::class.java, "手机降温" to CoolingActivity::class.java,
            "耗电优化" to BatteryOptimizeActivity::class.java, "电池保护" to BatteryOptimizeActivity2::class.java,
            "WiFi安全" to NetworkCheckActivity::class.java, "应用检测" to AppCheckActivity::class.java,
            "广告清理" to AdBlockGuideActivity::class.java, "防诈骗" to AntifraudScanActivity::class.java).forEach { (text, cls) ->
            findText(m.window.decorView, text)!!.performClick()
            val i = started(m)!!
            assertEquals(text, cls.name, i.component!!.className)
            // The big file entry also passes type 2 and a rubbishNumber string between 100 and
            // 900.
            if (text == "大文件清理") {
                assertEquals(2, i.getIntExtra("type", 0))
                assertTrue(i.getStringExtra("rubbishNumber")!!.toInt() in 100..900)
            }
        }
    }
}
