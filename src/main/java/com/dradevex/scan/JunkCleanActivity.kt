package com.dradevex.scan

import android.os.Bundle
import android.os.Handler
import app.clean.util.ad.ActivityHelper
import app.clean.util.guide.CleanManagerHolder
import app.clean.util.guide.FlagHelper
import com.dradevex.base.BaseActivity
import com.yl.clean.spirit.R
import kotlinx.android.synthetic.main.activity_junk_clean.*
import org.jetbrains.anko.startActivity

class JunkCleanActivity : BaseActivity() {

    private val handler = Handler()

    override fun initView(savedInstanceState: Bundle?) {
        CleanManagerHolder.showGuide(this, rl_top)
    }

    override fun getLayoutId() = R.layout.activity_junk_clean

    override fun initData() {
        FlagHelper.putFlag("isFirst", true)

        tv_speedup.duration = 3500
        tv_speedup.setRange(ActivityHelper.randomInt(400, 600).toString(), "0")
        tv_speedup.postfixString = "MB"

        // This delay matches the counter duration, so navigation starts once the count reaches 0.
        handler.postDelayed({
            ActivityHelper.loadRewardVideo(this) {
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
        // Clearing all pending callbacks stops the delayed navigation from running after this
        // screen is gone.
        handler.removeCallbacksAndMessages(null)
    }
}
