/*
 * Shows the scan items passed in the data extra together with their summed size, and opens the
 * clean result when the clean button is tapped.
 */
package com.dradevex.scan

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clean.util.guide.setClickListener
import com.cleaner.ui.base.BaseActivity
import com.model.bean.ScanItem
import com.ui.adapter.CleanItemAdapter
import com.yl.clean.spirit.R
import org.jetbrains.anko.startActivity

/** Lists the fragments the scan found with their total, and cleans them on request. */
class ScanResultActivity : BaseActivity() {
    private val adapter = CleanItemAdapter(this)

    override fun getLayoutId() = R.layout.amfrid_activity_result

    override fun initData() {
        @Suppress("UNCHECKED_CAST")
        val items = intent.getSerializableExtra("data") as? List<ScanItem> ?: emptyList()
        // Sums the items' MB numbers: items of 12 and 30 give 42MB.
        findViewById<TextView>(R.id.tv_number).text = "${items.sumOf { it.number }}MB"
        findViewById<RecyclerView>(R.id.rc_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rc_list).adapter = adapter
        adapter.setData(items)
        findViewById<TextView>(R.id.tv_clean).setClickListener {
            // This screen finishes itself, so pressing back on the result screen skips this list.
            startActivity<CleanResultActivity>("from_statu" to 1)
            finish()
        }
    }
}
