/*
 * Runs a timed cleaning screen: tv_speedup counts from a random 400 to 600 MB down to 0 over 3500
 * ms. After the same 3500 ms delay, a reward video is loaded, and its callback opens
 * CleanResultActivity with from_statu 7 and finishes this screen.
 */
package com.dradevex.scan

import android.os.Bundle
import android.os.Handler
import app.clean.util.guide.loadInterNative
import app.clean.util.guide.loadRewardVideo
import app.clean.util.guide.randomInt
import app.common.helper.ActivityHelper
import com.cleaner.ui.base.BaseActivity
import com.yl.clean.spirit.R
import kotlinx.android.synthetic.main.activity_junk_clean.*
import org.jetbrains.anko.startActivity

class JunkCleanActivity : BaseActivity() {

    private val handler = Handler()

    override fun initView(savedInstanceState: Bundle?) {
        loadInterNative(this, rl_top)
    }

    override fun getLayoutId() = R.layout.activity_junk_clean

    override fun initData() {
        ActivityHelper.putBoolean("isFirst", true)

        tv_speedup.duration = 3500
        tv_speedup.setRange(randomInt(400, 600).toString(), "0")
        tv_speedup.postfixString = "MB"

        handler.postDelayed({
            loadRewardVideo(this) {
                startActivity<CleanResultActivity>("from_statu" to 7)
                finish()
            }
        }, 3500)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending delayed task so it cannot start the result screen after this activity
        // is gone.
        handler.removeCallbacksAndMessages(null)
    }
}
