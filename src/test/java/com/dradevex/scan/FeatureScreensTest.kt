/*
 * Runs each feature screen through its timed work under Robolectric and checks which screen it
 * opens, with which from_statu, and when. Frames are held still and play moves the clock one
 * millisecond at a time, so timings match a device. opens checks that nothing started before the
 * deadline and that the expected activity started right after it. scan builds on opens for screens
 * that tick through a list, checking which items are marked after each of the first three ticks.
 * Tests that fill shared state (SDK start, battery broadcasts, guide times, the engine blocklist)
 * set it up just before launch.
 */
package com.dradevex.scan

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.BatteryManager
import android.view.View
import android.widget.TextView
import app.common.helper.ActivityHelper
import com.app.cleaner.feature.VirusScanActivity
import com.model.bean.ScanItem
import com.sec.engine.SecureGuardian
import com.yl.clean.spirit.R
import com.yl.clean.spirit.advance
import com.yl.clean.spirit.initSdk
import com.yl.clean.spirit.launch
import com.yl.clean.spirit.started
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class FeatureScreensTest {
    /** Animation frames must not move the clock on their own, or launching skips the scans. */
    @Before
    fun holdFrames() = ShadowChoreographer.setPaused(true)

    /** Runs the clock [ms] a millisecond at a time, so frames come every 15 ms as on a device. */
    private fun play(ms: Long) = repeat(ms.toInt()) { advance(1) }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Runs the clock [ms]: [a] must open [cls] with from_statu [statu] (-1: none) then, not sooner, at most 2 frames later. */
    private fun opens(a: Activity, ms: Long, statu: Int, cls: Class<*> = CleanResultActivity::class.java): Intent {
        // The whole span but its last millisecond must pass with nothing started.
        play(ms - 1)
        assertNull(started(a))
        // Then up to 31 single-millisecond steps, enough for two 15 ms frames; the !! fails the
        // test if nothing started in that time.
        val i = (0..30).firstNotNullOfOrNull { advance(1); started(a) }!!
        assertEquals(cls.name, i.component!!.className)
        assertEquals(statu, i.getIntExtra("from_statu", -1))
        assertTrue(a.isFinishing)
        return i
    }

    /** A timed list scan: a lead-in tick marks nothing, then each tick marks the next item; the result opens after (n+1) ticks. */
    private fun scan(a: Activity, tick: Long, statu: Int, cls: Class<*> = CleanResultActivity::class.java, done: () -> List<Boolean>): Intent {
        // n is read before any tick, so the item list must already be filled at launch.
        val n = done().size
        // After tick k the first k−1 items are marked: with n = 4, tick 1 gives [F,F,F,F], tick 2
        // [T,F,F,F] and tick 3 [T,T,F,F].
        for (k in 1..3) {
            play(tick)
            assertEquals(List(n) { it < k - 1 }, done())
        }
        // Three of the n+1 ticks are spent, leaving n−2; with n = 4 and 300 ms ticks, opens waits
        // 600 ms more.
        return opens(a, (n - 2) * tick, statu, cls)
    }

    @Test
    fun speedup() {
        // The SDK is started as it would be after consent. Speedup must list items at launch and
        // open the result with from_statu 6 after 4 s, passing ifFromGuidePage on.
        initSdk()
        val a = launch(SpeedupActivity::class.java, "ifFromGuidePage" to true)
        assertTrue(a.items.isNotEmpty())
        assertTrue(opens(a, 4000, 6).getBooleanExtra("ifFromGuidePage", false))
    }

    @Test
    fun cooling() {
        val a = launch(CoolingActivity::class.java, "ifFromGuidePage" to true)
        assertTrue(opens(a, 4000, 4).getBooleanExtra("ifFromGuidePage", false))
    }

    @Test
    fun batteryOptimize() {
        val a = launch(BatteryOptimizeActivity::class.java, "ifFromGuidePage" to true)
        // Battery optimisation ticks every 300 ms over appList, marking items through isSelect,
        // and opens the result with from_statu 10.
        val i = scan(a, 300, 10) { a.appList.map { it.isSelect } }
        assertTrue(i.getBooleanExtra("ifFromGuidePage", false))
    }

    @Test
    fun batteryProtectionShowsTimeLeftFromLevel() {
        // Builds a battery-changed broadcast with level l out of a scale of 100.
        fun level(l: Int) = Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, l).putExtra(BatteryManager.EXTRA_SCALE, 100)
        // The system's last battery broadcast is there before the screen opens: it shows at once.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(level(50))
        val a = launch(BatteryOptimizeActivity2::class.java)
        // 50% shows 8 h 20 min and, after the update, 80% shows 13 h 20 min, which matches 10
        // minutes per percent: 500 and 800 minutes.
        assertEquals("8" to "20", text(a, R.id.tv_h) to text(a, R.id.tv_m))
        // This level arrives while the screen is open, as an ordinary broadcast, and is read once
        // the 500 ms scan has run.
        a.sendBroadcast(level(80))
        scan(a, 500, 5) { a.items.map { it.complete } }
        assertEquals("13" to "20", text(a, R.id.tv_h) to text(a, R.id.tv_m))
    }

    @Test
    fun junkClean() {
        opens(launch(JunkCleanActivity::class.java), 3500, 7)
    }

    @Test
    fun bigFileCleanCountsDownAndPassesNumberOn() {
        // The screen counts up to the given rubbishNumber: halfway through, the shown number is
        // strictly between 0 and 300. At 4 s in total (1500 + 2500 ms) the result opens with
        // status 12 and bigCleanNumber "300", and the view ends on the full number.
        val a = launch(JunkCleanActivity2::class.java, "type" to 2, "rubbishNumber" to "300")
        play(1500)
        assertTrue(text(a, R.id.number).toInt() in 1..299)
        assertEquals("300", opens(a, 2500, 12).getStringExtra("bigCleanNumber"))
        assertEquals("300" to "垃圾文件被清理", text(a, R.id.number) to text(a, R.id.tv_type_name))
    }

    @Test
    fun weChatClean() {
        val a = launch(WasteCleanActivity::class.java)
        scan(a, 500, 9) { a.items.map { it.isComplete } }
    }

    @Test
    fun weChatCheckScansNextItem() {
        val a = launch(ScanActivity::class.java)
        // Only one item is scanning at launch; each tick moves on to the next, until every item
        // has been scanned.
        assertEquals(1, a.getItems().count { it.scan })
        scan(a, 500, 16) { a.getItems().map { it.complete } }
        assertTrue(a.getItems().all { it.scan })
    }

    @Test
    fun adClean() {
        val a = launch(AdBlockGuideActivity::class.java)
        scan(a, 500, 13) { a.items.map { it.isComplete } }
    }

    @Test
    fun antifraud() {
        val a = launch(AntifraudScanActivity::class.java)
        scan(a, 300, 14) { a.items.map { it.isComplete } }
    }

    @Test
    fun antifraudWithin30MinutesShowsDoneAndHoldsBack() {
        // A guide_antifraud_time of now, inside the 30 minute window, makes the screen show its
        // done view with no items instead of scanning.
        ActivityHelper.setGuideTime("guide_antifraud_time", System.currentTimeMillis())
        val a = launch(AntifraudScanActivity::class.java)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_complete).visibility)
        assertTrue(a.items.isEmpty())
        // Back is ignored while the done view is held; the result still opens after 1.5 s.
        a.onBackPressed()
        assertFalse(a.isFinishing)
        opens(a, 1500, 14)
    }

    @Test
    fun wifiCheck() {
        val a = launch(NetworkCheckActivity::class.java)
        scan(a, 1000, 2) { a.items.map { it.isComplete } }
    }

    @Test
    fun appCheckShowsTipNearEnd() {
        val a = launch(AppCheckActivity::class.java)
        val tip = a.findViewById<View>(R.id.tv_tip)
        // The tip starts hidden and must be visible by the time the scan's result opens.
        assertNotEquals(View.VISIBLE, tip.visibility)
        scan(a, 300, 3) { a.items.map { it.isSelect } }
        assertEquals(View.VISIBLE, tip.visibility)
    }

    @Test
    fun fragmentCleanThenItsResult() {
        val a = launch(GuideActivity::class.java)
        // -1 because ScanResultActivity is opened without from_statu; the intent carries the
        // scanned items as a serializable list under "data", in the screen's order.
        val i = scan(a, 500, -1, ScanResultActivity::class.java) { a.items.map { it.complete } }
        @Suppress("UNCHECKED_CAST")
        val data = i.getSerializableExtra("data") as List<ScanItem>
        assertEquals(a.items.map { it.name }, data.map { it.name })
        val r = Robolectric.buildActivity(ScanResultActivity::class.java, i).setup().get()
        // The result shows the sum of the items' numbers in MB, and its clean button opens
        // CleanResultActivity with from_statu 1.
        assertEquals("${data.sumOf { it.number }}MB", text(r, R.id.tv_number))
        r.findViewById<View>(R.id.tv_clean).performClick()
        val c = started(r)!!
        assertEquals(CleanResultActivity::class.java.name to 1, c.component!!.className to c.getIntExtra("from_statu", 0))
    }

    @Test
    fun virusScanShowsEngineThreats() {
        initSdk()
        // With com.bad.app in the blocklist and installed under that name, the engine's scan flags
        // it, and the result text must name it by its label.
        SecureGuardian.blocklist.add("com.bad.app")
        try {
            shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
                packageName = "com.bad.app"
                applicationInfo = ApplicationInfo().apply { packageName = "com.bad.app"; nonLocalizedLabel = "坏应用" }
            })
            val a = launch(VirusScanActivity::class.java, "ifFromGuidePage" to true)
            assertTrue(opens(a, 4500, 8).getBooleanExtra("ifFromGuidePage", false))
            assertTrue(text(a, R.id.tv_result).contains("坏应用"))
        } finally {
            // The blocklist lives in a singleton object, so it is emptied even if an assert fails.
            SecureGuardian.blocklist.clear()
        }
    }
}
