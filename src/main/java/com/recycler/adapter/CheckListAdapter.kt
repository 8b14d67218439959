/*
 * Shows CheckItems as rows with no icon and a done mark once complete.
 */
package com.recycler.adapter

import android.app.Activity
import com.data.model.CheckItem
import com.ui.adapter.RowAdapter
import com.ui.adapter.RowHolder

class CheckListAdapter(val activity: Activity) : RowAdapter<CheckItem>() {
    fun setItems(list: List<CheckItem>) = show(list)

    override fun bind(holder: RowHolder, item: CheckItem) = holder.bind(null, item.name, null, item.isComplete)
}
