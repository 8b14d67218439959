/*
 * Calls the installed-app scan before the counter starts, and reads the saved results only when
 * the counter ends. The end listener then waits 1.5 s on a Handler, which onDestroy clears, and
 * plays a reward video before opening the result screen.
 */
package com.app.cleaner.feature

import android.os.Handler
import android.widget.TextView
import app.clean.util.guide.loadRewardVideo
import app.scan.engine.model.ScanManager
import com.cleaner.ui.base.BaseActivity
import com.custom.widget.CountUpTextView
import com.dradevex.scan.CleanResultActivity
import com.umeng.analytics.MobclickAgent
import com.yl.clean.spirit.R
import org.jetbrains.anko.startActivity

/**
 * Scans the installed apps with the engine, counts the progress up to 100%, shows the threats
 * found, then opens the virus-scan result.
 */
class VirusScanActivity : BaseActivity() {

    var fromGuidePage = false
    private val handler = Handler()

    override fun getLayoutId() = R.layout.activity_virus_scan

    override fun initData() {
        // This flag is passed on to the result screen; when it is true, the screen also logs the
        // bdcs_course analytics event.
        fromGuidePage = intent.getBooleanExtra("ifFromGuidePage", false)
        if (fromGuidePage) {
            MobclickAgent.onEvent(this, "bdcs_course")
        }
        ScanManager.scanInstalledApps()
        val progress = findViewById<CountUpTextView>(R.id.tv_progress)
        // Counting from 0 to 100 over 3000 ms, the text climbs by about one percent every 30 ms.
        progress.duration = 3000L
        progress.postfixString = "%"
        progress.setOnEndListener(object : CountUpTextView.OnEndListener {
            override fun onEnd() {
                val threats = ScanManager.loadSavedResults()
                // A missing app name shows as an empty string between the 、 separators; two
                // threats give 发现2个风险应用：A、B.
                findViewById<TextView>(R.id.tv_result).text = if (threats.isEmpty()) "未发现风险应用"
                else "发现${threats.size}个风险应用：" + threats.joinToString("、") { it.appName ?: "" }
                // Posted on the activity's handler so that onDestroy can drop it if the screen
                // closes during the 1.5 s wait.
                handler.postDelayed({
                    loadRewardVideo(this@VirusScanActivity) {
                        startActivity<CleanResultActivity>("from_statu" to 8, "ifFromGuidePage" to fromGuidePage)
                        finish()
                    }
                }, 1500L)
            }
        })
        progress.startCounting("0", "100")
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }
}
