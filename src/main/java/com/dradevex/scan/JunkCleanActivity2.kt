/*
 * Plays a cleaning animation while a `CountUpTextView` runs for 3000 ms between `rubbishNumber`
 * and "0". When the counter ends, the screen shows a completion image, waits one second, plays a
 * reward video and then opens `CleanResultActivity` with `from_statu` 12 and the cleaned amount.
 * The intent's `type` picks the animation asset and the result label. The shared `handler` holds
 * the delayed step and is cleared on destroy.
 */
package com.dradevex.scan

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.clean.util.guide.loadRewardVideo
import com.airbnb.lottie.LottieAnimationView
import com.cleaner.ui.base.BaseActivity
import com.custom.widget.CountUpTextView
import com.yl.clean.spirit.R
import org.jetbrains.anko.startActivity

class JunkCleanActivity2 : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_junk_clean2
    }

    override fun initViews() {

    }

    var type = 1
    private var rubbishNumber = "0"

    val handler = Handler()
    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback, so the delayed reward video and result
        // screen never start after destroy.
        handler.removeCallbacksAndMessages(null)
    }

    // The back key is swallowed so the cleaning screen cannot be left early
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun initData(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 1)
        // The `!!` makes the screen crash at startup if the caller omits the `rubbishNumber`
        // extra.
        rubbishNumber = intent.getStringExtra("rubbishNumber")!!

        toggleResult(false)

        findViewById<CountUpTextView>(R.id.number).duration = 3000L
        findViewById<CountUpTextView>(R.id.number).startCounting(rubbishNumber, "0")
        // The end listener is the only path to the result screen, because the back key is blocked.
        findViewById<CountUpTextView>(R.id.number).setOnEndListener(object : CountUpTextView.OnEndListener {
            override fun onEnd() {
                toggleResult(true)
                // The one second pause keeps the completion image on screen before the reward
                // video starts.
                handler.postDelayed({
                    loadRewardVideo(this@JunkCleanActivity2) {
                        startActivity<CleanResultActivity>(
                            "from_statu" to 12,
                            "bigCleanNumber" to rubbishNumber,
                        )
                        finish()
                    }
                }, 1000L)
            }
        })
    }

    private fun toggleResult(state: Boolean) {
        if (!state) {
            findViewById<LottieAnimationView>(R.id.lottie_animation_view).visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.im_complete).visibility = View.INVISIBLE

            // Type 2 loads a different Lottie animation and its images from the `dwjql` assets
            // folder, and changes the label.
            if (type == 2) {
                findViewById<LottieAnimationView>(R.id.lottie_animation_view)
                    .setImageAssetsFolder("dwjql/images")
                findViewById<LottieAnimationView>(R.id.lottie_animation_view)
                    .setAnimation("dwjql/data.json")
                findViewById<AppCompatTextView>(R.id.tv_type_name).text = "正在清理垃圾中…"
            }
        } else {
            findViewById<LottieAnimationView>(R.id.lottie_animation_view).visibility = View.INVISIBLE
            findViewById<AppCompatImageView>(R.id.im_complete).visibility = View.VISIBLE
            // Type 3 labels the result as installation packages removed; every other type says
            // junk files were removed.
            if (type == 3) {
                findViewById<AppCompatTextView>(R.id.tv_type_name).text = "安装包被清理"
            } else {
                findViewById<AppCompatTextView>(R.id.tv_type_name).text = "垃圾文件被清理"
            }
            // Sets the final count directly so the full amount is shown once counting ends.
            findViewById<CountUpTextView>(R.id.number).text = rubbishNumber
        }
    }
}
