/*
 * Shows OptimizeItems as rows with no icon.
 */
package com.list.adapter

import android.app.Activity
import com.data.model.OptimizeItem
import com.ui.adapter.RowAdapter
import com.ui.adapter.RowHolder

class OptimizeAdapter(val activity: Activity) : RowAdapter<OptimizeItem>() {
    fun setData(list: List<OptimizeItem>) = show(list)

    override fun bind(holder: RowHolder, item: OptimizeItem) {
        // A finished row shows no state text, the row being checked shows 检测中, and every other row
        // shows 等待中.
        val state = if (item.complete) null else if (item.scan) "检测中" else "等待中"
        holder.bind(null, item.name, state, item.complete)
    }
}
