/*
 * Shows ScanItems as rows with their size as the state text, such as 30MB.
 */
package com.ui.adapter

import android.app.Activity
import com.model.bean.ScanItem

class CleanItemAdapter(val activity: Activity) : RowAdapter<ScanItem>() {
    fun setData(list: List<ScanItem>) = show(list)

    override fun bind(holder: RowHolder, item: ScanItem) =
        holder.bind(item.icon, item.name, "${item.number}MB", item.complete)
}
