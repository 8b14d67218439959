/*
 * Shows a cooling screen for a fixed time: it loads a native ad into the top view, waits 4000 ms,
 * then shows a reward video and opens CleanResultActivity with from_statu 4 and the guide-page
 * flag before finishing.
 */
package com.dradevex.scan

import android.os.Bundle
import android.os.Handler
import android.widget.RelativeLayout
import android.widget.TextView
import app.clean.util.guide.loadInterNative
import app.clean.util.guide.loadRewardVideo
import com.cleaner.ui.base.BaseActivity
import com.yl.clean.spirit.R
import org.jetbrains.anko.startActivity

class CoolingActivity : BaseActivity() {

    var fromGuidePage = false
    private val handler = Handler()

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_result
    }

    override fun initView(savedInstanceState: Bundle?) {
        val tvCommonTitle = findViewById<TextView>(R.id.tv_title)
        tvCommonTitle.text = "手机降温中"
        fromGuidePage = intent.getBooleanExtra("ifFromGuidePage", false)

    }

    override fun initData() {
        val topView = findViewById<RelativeLayout>(R.id.rl_top)
        loadInterNative(this, topView)
        handler.postDelayed({
            loadRewardVideo(this) {
                startActivity<CleanResultActivity>("from_statu" to 4, "ifFromGuidePage" to fromGuidePage)
                finish()
            }
        }, 4000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing all queued callbacks drops the pending delayed navigation, so it cannot run
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onBackPressed() {
        // Back presses are ignored on this screen
    }
}
