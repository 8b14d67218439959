/*
 * Builds the home screen's entries in code. A list of titles, each paired with a launch action,
 * becomes tappable text rows in ll_entries, in list order.
 */
package com.main.ui

import android.widget.LinearLayout
import android.widget.TextView
import app.clean.util.guide.dp2px
import app.clean.util.guide.randomInt
import app.clean.util.guide.setClickListener
import com.app.cleaner.feature.VirusScanActivity
import com.cleaner.ui.base.BaseActivity
import com.dradevex.scan.AdBlockGuideActivity
import com.dradevex.scan.AntifraudScanActivity
import com.dradevex.scan.AppCheckActivity
import com.dradevex.scan.BatteryOptimizeActivity
import com.dradevex.scan.BatteryOptimizeActivity2
import com.dradevex.scan.CoolingActivity
import com.dradevex.scan.GuideActivity
import com.dradevex.scan.JunkCleanActivity
import com.dradevex.scan.JunkCleanActivity2
import com.dradevex.scan.NetworkCheckActivity
import com.dradevex.scan.ScanActivity
import com.dradevex.scan.SpeedupActivity
import com.dradevex.scan.WasteCleanActivity
import com.yl.clean.spirit.R
import org.jetbrains.anko.startActivity

/** The home screen: one entry per feature screen. */
class MainActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_main

    override fun initView() {
        // Each lambda runs only when its entry is tapped. The large-file entry draws a new random
        // number from randomInt(100, 900) on every tap and passes it as a string, together with
        // type 2.
        val entries = listOf<Pair<String, () -> Unit>>(
            "碎片清理" to { startActivity<GuideActivity>() },
            "垃圾清理" to { startActivity<JunkCleanActivity>() },
            "大文件清理" to { startActivity<JunkCleanActivity2>("type" to 2, "rubbishNumber" to randomInt(100, 900).toString()) },
            "微信专清" to { startActivity<WasteCleanActivity>() },
            "微信检测" to { startActivity<ScanActivity>() },
            "手机加速" to { startActivity<SpeedupActivity>() },
            "病毒查杀" to { startActivity<VirusScanActivity>() },
            "手机降温" to { startActivity<CoolingActivity>() },
            "耗电优化" to { startActivity<BatteryOptimizeActivity>() },
            "电池保护" to { startActivity<BatteryOptimizeActivity2>() },
            "WiFi安全" to { startActivity<NetworkCheckActivity>() },
            "应用检测" to { startActivity<AppCheckActivity>() },
            "广告清理" to { startActivity<AdBlockGuideActivity>() },
            "防诈骗" to { startActivity<AntifraudScanActivity>() },
        )
        val list = findViewById<LinearLayout>(R.id.ll_entries)
        // Splits each pair into its title and its action.
        for ((title, open) in entries) {
            // Each entry is a plain TextView, so no layout resource is needed per entry.
            val entry = TextView(this)
            entry.text = title
            entry.textSize = 18f
            // Padding of 20 by 14 dp, converted to pixels by the screen density: 30 by 21 px at
            // density 1.5.
            entry.setPadding(20.dp2px, 14.dp2px, 20.dp2px, 14.dp2px)
            entry.setClickListener { open() }
            // Added in declaration order, so the list reads from top to bottom as declared.
            list.addView(entry)
        }
    }
}
