/*
 * Shows a checklist of four feature entries (speed, virus, cooling, battery). Each entry logs an
 * analytics event and opens its own screen with an "ifFromGuidePage" extra. On every resume,
 * updateStatus reads each item's state through judgeGuideState and marks it as pending or done. It
 * then clears all highlights with resetItems before judgeGuidePriority highlights a single item.
 * Both back paths and a priority of 0 end in navigateHome, which opens MainActivity and closes
 * this page.
 */
package com.app.cleaner.guide

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.airbnb.lottie.LottieAnimationView
import com.main.ui.MainActivity
import com.cleaner.ui.base.BaseActivity
import com.dradevex.scan.BatteryOptimizeActivity
import com.dradevex.scan.CoolingActivity
import com.dradevex.scan.SpeedupActivity
import com.app.cleaner.feature.VirusScanActivity
import com.umeng.analytics.MobclickAgent
import com.yl.clean.spirit.R
import app.clean.util.guide.getFirstInstallNoGuideNumber
import app.clean.util.guide.initGuideState
import app.clean.util.guide.judgeGuidePriority
import app.clean.util.guide.judgeGuideState
import app.clean.util.guide.setClickListener
import common.ui.util.TopInfoHelper
import org.jetbrains.anko.startActivity

class GuideActivity : BaseActivity() {

    override fun getLayoutId() = 2131492900

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity in the task.
     * finish() then removes this page, so back from home does not return here.
     */
    fun navigateHome() {
        MobclickAgent.onEvent(this, "guidepage_tohome")
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        MobclickAgent.onEvent(this, "guidepage")
        // Routed through onBackPressed rather than finish() so the back icon logs the same event
        // and also lands on MainActivity.
        findViewById<AppCompatImageView>(R.id.im_back).setClickListener {
                onBackPressed()
        }
        findViewById<RelativeLayout>(R.id.rl_speed).setClickListener {
                MobclickAgent.onEvent(this@GuideActivity, "gp_click_sjjs")
                // The page is not closed here. When the user comes back from the feature screen,
                // onResume calls updateStatus and the item's new state shows.
                startActivity<SpeedupActivity>("ifFromGuidePage" to true)
        }
        findViewById<RelativeLayout>(R.id.rl_virus).setClickListener {
                MobclickAgent.onEvent(this@GuideActivity, "gp_click_bdcs")
                startActivity<VirusScanActivity>("ifFromGuidePage" to true)
        }
        findViewById<RelativeLayout>(R.id.rl_cool).setClickListener {
                MobclickAgent.onEvent(this@GuideActivity, "gp_click_sjjw")
                startActivity<CoolingActivity>("ifFromGuidePage" to true)
        }
        findViewById<RelativeLayout>(R.id.rl_battery).setClickListener {
                MobclickAgent.onEvent(this@GuideActivity, "gp_click_dcjc")
                startActivity<BatteryOptimizeActivity>("ifFromGuidePage" to true)
        }
        initGuideState()
    }

    /**
     * super is not called, so system back never simply pops this activity. It always logs
     * "guidepage_back" and goes through navigateHome.
     */
    override fun onBackPressed() {
        MobclickAgent.onEvent(this, "guidepage_back")
        navigateHome()
    }

    /**
     * Refreshing on every resume, not only in initView, picks up items whose state changed while a
     * feature screen was on top.
     */
    override fun onResume() {
        super.onResume()
        updateStatus()
    }

    fun updateStatus() {
        // The count from getFirstInstallNoGuideNumber is shown as-is, followed by a fixed suffix
        // character.
        findViewById<AppCompatTextView>(R.id.tv_number).text = "${getFirstInstallNoGuideNumber(this)}项"
        // The ids 1 to 4 match the priority values handled below. A callback value of 0 means
        // pending: the first colour is used, the commit label is shown and the complete icon is
        // hidden. Any other value, such as 1, gives the opposite set.
        judgeGuideState(this, 1) {
            findViewById<AppCompatTextView>(R.id.tv_speed).setTextColor(resources.getColor(if (it == 0) 2131099774 else 2131099713))
            findViewById<AppCompatTextView>(R.id.tv_speed_commit).visibility = if (it == 0) View.VISIBLE else View.GONE
            findViewById<AppCompatImageView>(R.id.im_speed_complete).visibility = if (it == 0) View.GONE else View.VISIBLE
        }
        judgeGuideState(this, 2) {
            findViewById<AppCompatTextView>(R.id.tv_virus).setTextColor(resources.getColor(if (it == 0) 2131099774 else 2131099713))
            findViewById<AppCompatTextView>(R.id.tv_virus_commit).visibility = if (it == 0) View.VISIBLE else View.GONE
            findViewById<AppCompatImageView>(R.id.im_virus_complete).visibility = if (it == 0) View.GONE else View.VISIBLE
        }
        judgeGuideState(this, 3) {
            findViewById<AppCompatTextView>(R.id.tv_cool).setTextColor(resources.getColor(if (it == 0) 2131099774 else 2131099713))
            findViewById<AppCompatTextView>(R.id.tv_cool_commit).visibility = if (it == 0) View.VISIBLE else View.GONE
            findViewById<AppCompatImageView>(R.id.im_cool_complete).visibility = if (it == 0) View.GONE else View.VISIBLE
        }
        judgeGuideState(this, 4) {
            findViewById<AppCompatTextView>(R.id.tv_battery).setTextColor(resources.getColor(if (it == 0) 2131099774 else 2131099713))
            findViewById<AppCompatTextView>(R.id.tv_battery_commit).visibility = if (it == 0) View.VISIBLE else View.GONE
            findViewById<AppCompatImageView>(R.id.im_battery_complete).visibility = if (it == 0) View.GONE else View.VISIBLE
        }
        // This must run before judgeGuidePriority. Otherwise an item highlighted on an earlier
        // resume would keep its background and animation after the priority moves to another item.
        resetItems()
        // Only one branch runs, so at most one item is highlighted. A value of 0 leaves the page
        // through onBackPressed, so it logs the back event and goes home. Any value outside 0 to 4
        // leaves every item in the reset state.
        judgeGuidePriority(this) {
            when(it) {
                1 -> {
                    findViewById<RelativeLayout>(R.id.rl_speed).background = resources.getDrawable(2131558546, null)
                    findViewById<LottieAnimationView>(R.id.lv_speed).visibility = View.VISIBLE
                }
                2 -> {
                    findViewById<RelativeLayout>(R.id.rl_virus).background = resources.getDrawable(2131558546, null)
                    findViewById<LottieAnimationView>(R.id.lv_virus).visibility = View.VISIBLE
                }
                3 -> {
                    findViewById<RelativeLayout>(R.id.rl_cool).background = resources.getDrawable(2131558546, null)
                    findViewById<LottieAnimationView>(R.id.lv_cool).visibility = View.VISIBLE
                }
                4 -> {
                    findViewById<RelativeLayout>(R.id.rl_battery).background = resources.getDrawable(2131558546, null)
                    findViewById<LottieAnimationView>(R.id.lv_battery).visibility = View.VISIBLE
                }
                0 -> onBackPressed()
            }
        }
    }

    override fun initTopInfo() {
        // The top info bar is adjusted through the shared TopInfoHelper, the same way other
        // screens derived from BaseActivity do.
        TopInfoHelper.adjustTopInfo(this, findViewById<LinearLayoutCompat>(R.id.ll_top_info))
    }

    /**
     * 重置4个项目的状态
     */
    fun resetItems() {
        // Every item gets the same default background and a hidden animation. updateStatus depends
        // on this so that it can turn on exactly one item afterwards.
        findViewById<RelativeLayout>(R.id.rl_speed).background = resources.getDrawable(2131230821, null)
        findViewById<RelativeLayout>(R.id.rl_virus).background = resources.getDrawable(2131230821, null)
        findViewById<RelativeLayout>(R.id.rl_cool).background = resources.getDrawable(2131230821, null)
        findViewById<RelativeLayout>(R.id.rl_battery).background = resources.getDrawable(2131230821, null)
        findViewById<LottieAnimationView>(R.id.lv_speed).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.lv_virus).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.lv_cool).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.lv_battery).visibility = View.GONE
    }

}
