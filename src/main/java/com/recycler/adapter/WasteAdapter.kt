/*
 * Shows WasteItems as rows with icon and title, plus a done mark when complete.
 */
package com.recycler.adapter

import android.app.Activity
import com.data.model.WasteItem
import com.ui.adapter.RowAdapter
import com.ui.adapter.RowHolder

class WasteAdapter(val activity: Activity) : RowAdapter<WasteItem>() {
    fun setItems(list: List<WasteItem>) = show(list)

    override fun bind(holder: RowHolder, item: WasteItem) = holder.bind(item.icon, item.title, null, item.isComplete)
}
