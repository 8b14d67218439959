/*
 * Shows the app list returned by getAppList and marks one entry as selected per timer tick, then
 * plays a reward video and opens CleanResultActivity with from_statu 10 before finishing. initData
 * wires the RecyclerView to the adapter, loads the list and only then starts the countdown,
 * because the timer's length depends on the list size. The timer changes the same AppItem objects
 * the adapter shows, so each change is followed by notifyItemChanged. onDestroy cancels the timer
 * so onFinish cannot navigate after the screen is gone.
 */
package com.dradevex.scan

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.helper.ActivityHelper
import app.clean.util.guide.loadInterNative
import app.clean.util.guide.getAppList
import app.clean.util.guide.loadRewardVideo
import com.cleaner.ui.base.BaseActivity
import com.data.model.AppItem
import com.listing.adapter.AppListAdapter
import com.umeng.analytics.MobclickAgent
import com.yl.clean.spirit.R
import org.jetbrains.anko.startActivity

class BatteryOptimizeActivity : BaseActivity() {
    override fun onBackPressed() {
        super.onBackPressed()
    }

    var fromGuidePage = false
    var countDownTimer: CountDownTimer? = null
    /**
     * Cancelling here stops a pending onFinish from starting the reward video and the result
     * screen once the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()

    }

    var adapter = AppListAdapter(this)
    override fun getLayoutId(): Int {
        return R.layout.activity_battery_optimize
    }

    var appList = mutableListOf<AppItem>()
    override fun initView(savedInstanceState: Bundle?) {
        val tvCommonTitle = findViewById<TextView>(R.id.tv_title)
        tvCommonTitle.text = "耗电优化"
    }

    override fun initData() {
        ActivityHelper.putBoolean("isFirst", true)
        // The flag is kept so it can be passed on to CleanResultActivity when the countdown ends.
        fromGuidePage = intent.getBooleanExtra("ifFromGuidePage", false)
        if (fromGuidePage) {
            MobclickAgent.onEvent(this, "dcjc_course")
        }

        val topView = findViewById<RelativeLayout>(R.id.rl_top)

        loadInterNative(this, topView)

        findViewById<RecyclerView>(R.id.app_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.app_list).adapter = adapter
        findViewById<RecyclerView>(R.id.app_list).itemAnimator = null
        // This must run before startCountdown, since the timer's total time is interval times
        // (appList.size + 1).
        appList = getAppList(this).toMutableList()
        adapter.data = appList
        startCountdown()
    }


    var interval = 300L
    fun startCountdown() {
        // One tick per app, plus one extra interval before finishing
        countDownTimer = object : CountDownTimer(interval * (appList.size + 1), interval) {
            override fun onFinish() {
                loadRewardVideo(this@BatteryOptimizeActivity) {
                    startActivity<CleanResultActivity>(
                        "from_statu" to 10,
                        "ifFromGuidePage" to fromGuidePage
                    )
                    finish()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Worked example with 3 apps: the timer lasts 1200 ms and ticks near 899, 599 and
                // 299 ms remaining, giving quotients 2, 1 and 0. These give indices 0, 1 and 2.
                // The first tick, near 1199 ms, gives 3, which is not less than the size, so
                // nothing is marked.
                if (appList.size > (millisUntilFinished / interval).toInt()) {
                    val targetIndex = appList.size - (millisUntilFinished / interval).toInt() - 1
                    if (targetIndex < appList.size) {
                        appList[targetIndex].isSelect = true
                        adapter.notifyItemChanged(targetIndex)
                        findViewById<RecyclerView>(R.id.app_list).smoothScrollToPosition(targetIndex)
                    }

                }
            }
        }
        countDownTimer?.start()
    }
}
