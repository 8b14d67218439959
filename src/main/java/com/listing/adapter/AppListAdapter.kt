/*
 * Shows apps as rows with icon and name, plus a done mark for selected ones; data reads back the
 * list being shown.
 */
package com.listing.adapter

import android.app.Activity
import com.data.model.AppItem
import com.ui.adapter.RowAdapter
import com.ui.adapter.RowHolder

class AppListAdapter(val activity: Activity) : RowAdapter<AppItem>() {
    var data: List<AppItem>
        get() = rows
        set(value) = show(value)

    override fun bind(holder: RowHolder, item: AppItem) = holder.bind(item.icon, item.name, null, item.isSelect)
}
