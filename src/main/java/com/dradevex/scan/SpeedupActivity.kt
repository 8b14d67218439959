/*
 * Shows a simulated speed-up screen. A horizontal list of apps is displayed while a counter
 * animates from 0 to 100% over four seconds. At the same time, a Handler posts a task that fires
 * after four seconds. That task loads a reward video, and its callback opens CleanResultActivity
 * with status 6 and the guide-page flag, then finishes. onDestroy clears the Handler so the task
 * cannot run after the activity is destroyed.
 */
package com.dradevex.scan

import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clean.util.guide.getAppList
import app.clean.util.guide.loadRewardVideo
import app.common.helper.ActivityHelper
import app.scan.engine.model.ScanManager
import com.cleaner.ui.base.BaseActivity
import com.custom.widget.CountUpTextView
import com.data.model.AppItem
import com.list.adapter.SpeedupAdapter
import com.umeng.analytics.MobclickAgent
import com.yl.clean.spirit.R
import org.jetbrains.anko.startActivity

class SpeedupActivity : BaseActivity() {

    private var adapter = SpeedupAdapter(this)
    var fromGuidePage = false
    override fun getLayoutId(): Int {
        return R.layout.activity_speedup
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    var items: List<AppItem> = mutableListOf()
    override fun initData() {
        ActivityHelper.putBoolean("isFirst", true)
        // The guide-page flag is read from the launching intent. It triggers an analytics event
        // and is passed on to the result screen.
        fromGuidePage = intent.getBooleanExtra("ifFromGuidePage", false)
        if (fromGuidePage) {
            MobclickAgent.onEvent(this, "bdcs_course")
        }
        ScanManager.scanInstalledApps()
        findViewById<RecyclerView>(R.id.rc_list).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rc_list).adapter = adapter
        findViewById<RecyclerView>(R.id.rc_list).itemAnimator = null
        items = getAppList(this)
        adapter.setItems(items)

        // The 4000 ms count-up matches the 4000 ms post delay, so the counter reaches 100% as
        // navigation begins.
        findViewById<CountUpTextView>(R.id.tv_speedup).setDuration(4000)
        findViewById<CountUpTextView>(R.id.tv_speedup).setRange("0", "100")
        findViewById<CountUpTextView>(R.id.tv_speedup).setPostfixString("%")
        //模拟加速
        handler.postDelayed({
            loadRewardVideo(this) {
                startActivity<CleanResultActivity>("from_statu" to 6,
                    "ifFromGuidePage" to isFromGuidePage())
                finish()
            }
        }, 4000L)
    }

    /**
     * As a property, the handler is created when the activity is constructed, before initData
     * posts to it.
     */
    val handler = Handler()
    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message, including the delayed
        // navigation task.
        handler.removeCallbacksAndMessages(null)
    }

    fun isFromGuidePage(): Boolean {
        return fromGuidePage
    }

    override fun onPause() {
        super.onPause()
    }
}
