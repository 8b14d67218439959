/*
 * Tests CleanResultActivity by launching it with a from_statu code and sometimes ifFromGuidePage,
 * then reading its text views. The from_statu value chooses which result text and which
 * recommended next feature are shown. The activity stores guide times through ActivityHelper,
 * posts CleanEvent on EventBus and records analytics events. It recommends a feature whose guide
 * time is due and opens it on a tap or after a countdown. Tests that touch shared state (the
 * EventBus registration, the recorded events, PhoneTemperature) restore it in finally, so later
 * tests are not affected.
 */
package com.dradevex.scan

import android.view.View
import android.widget.TextView
import app.common.helper.ActivityHelper
import app.ext.guide.PhoneTemperature
import com.umeng.analytics.MobclickAgent
import com.yl.clean.spirit.R
import com.yl.clean.spirit.advance
import com.yl.clean.spirit.launch
import com.yl.clean.spirit.started
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CleanResultTest {
    /**
     * Reads a TextView's current text as a String by view id.
     */
    private fun text(a: CleanResultActivity, id: Int) = (a.findViewById<View>(id) as TextView).text.toString()

    var events = 0
    @Subscribe fun onClean(e: CleanEvent) { events++ }

    @Test
    fun virusResultStoresTimeOnceAndPostsEvent() {
        EventBus.getDefault().register(this)
        MobclickAgent.events.clear()
        try {
            // The virus result (from_statu 8) opened from the guide page must store
            // guide_bdcs_time, post exactly one event and record exactly one bdcs_result event.
            val first = launch(CleanResultActivity::class.java, "from_statu" to 8, "ifFromGuidePage" to true)
            assertEquals("可疑病毒已查杀", text(first, R.id.tv_text))
            val stored = ActivityHelper.getGuideTime("guide_bdcs_time")
            // The stored time must fall within the 5 s before now, so it was written by this
            // launch.
            assertTrue(System.currentTimeMillis() - stored in 0..5000)
            assertEquals(1, events)
            assertEquals(listOf("bdcs_result"), MobclickAgent.events)
            // tv_title names the feature recommended next, not the one that just finished.
            assertEquals("系统深度清理", text(first, R.id.tv_title))
            // A second launch without the guide flag shows a different text and must leave the
            // stored time untouched.
            val again = launch(CleanResultActivity::class.java, "from_statu" to 8)
            assertEquals("手机非常安全", text(again, R.id.tv_text))
            assertEquals(stored, ActivityHelper.getGuideTime("guide_bdcs_time"))
        } finally {
            EventBus.getDefault().unregister(this)
            MobclickAgent.events.clear()
        }
    }

    @Test
    fun coolingLowersTemperatureByItsRule() {
        val phoneTemperature = PhoneTemperature.getInstance()
        val old = phoneTemperature.getTemperature()
        try {
            // Each pair is a start temperature and the allowed drop: 45 °C must cool by 4 or 5
            // degrees, 35 °C by 1 or 2, and 20 °C not at all.
            for ((start, range) in listOf(45f to 4..5, 35f to 1..2, 20f to 0..0)) {
                // Every round starts with guide_cool_time at 0, so the previous round's stored
                // time does not carry over.
                ActivityHelper.setGuideTime("guide_cool_time", 0)
                phoneTemperature.setTemperature(start)
                val a = launch(CleanResultActivity::class.java, "from_statu" to 4)
                // The drop is truncated to whole degrees before it is compared with the text, e.g.
                // 45 − 40.5 = 4.5 becomes 4.
                val cooled = (start - phoneTemperature.getTemperature()).toInt()
                assertTrue("$start -> $cooled", cooled in range)
                assertEquals("成功降温了${cooled}°C", text(a, R.id.tv_text))
            }
        } finally {
            phoneTemperature.setTemperature(old)
        }
    }

    @Test
    fun countdownOpensRecommendationSkippingShownFeature() {
        // The commit button starts a 5 s countdown that opens the recommended screen.
        val a = launch(CleanResultActivity::class.java, "from_statu" to 2)
        assertEquals("系统深度清理", text(a, R.id.tv_title))
        assertEquals("深度清理(5S)", text(a, R.id.tv_commit))
        // At 5000 ms nothing has started yet; by 6000 ms GuideActivity is open and the result
        // screen is finishing.
        advance(5000)
        assertNull(started(a))
        advance(1000)
        assertEquals(GuideActivity::class.java.name, started(a)?.component?.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun noneDueHidesRecommendation() {
        // Setting every listed feature's guide time to now leaves none due.
        for (k in listOf("shardclean", "wifi", "malware_detection", "cool", "battery_protect")) {
            ActivityHelper.setGuideTime("guide_${k}_time", System.currentTimeMillis())
        }
        val a = launch(CleanResultActivity::class.java, "from_statu" to 3)
        // With nothing due, both the recommendation block and the finger animation are gone, and
        // even 6 s later no countdown has opened anything.
        assertEquals(View.GONE, a.findViewById<View>(R.id.ll_guide_info).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.lav_finger).visibility)
        advance(6000)
        assertNull(started(a))
    }

    @Test
    fun clickOpensRecommendationAtOnce() {
        // A tap on the commit button opens the recommendation at once, without waiting for the
        // countdown.
        val wifi = launch(CleanResultActivity::class.java, "from_statu" to 1)
        assertEquals("WiFi安全检测", text(wifi, R.id.tv_title))
        wifi.findViewById<View>(R.id.tv_commit).performClick()
        assertEquals(NetworkCheckActivity::class.java.name, started(wifi)?.component?.className)
        assertTrue(wifi.isFinishing)

        val now = System.currentTimeMillis()
        // With WiFi and malware detection marked as just done, the recommendation for from_statu 5
        // falls to cooling.
        for (k in listOf("guide_wifi_time", "guide_malware_detection_time")) ActivityHelper.setGuideTime(k, now)
        val cool = launch(CleanResultActivity::class.java, "from_statu" to 5)
        cool.findViewById<View>(R.id.tv_commit).performClick()
        assertEquals(CoolingActivity::class.java.name, started(cool)?.component?.className)
    }
}
