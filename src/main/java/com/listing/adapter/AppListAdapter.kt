package com.listing.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.data.model.AppItem
import com.ui.adapter.RowHolder

class AppListAdapter(val activity: Activity) : RecyclerView.Adapter<RowHolder>() {
    var data: List<AppItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(parent)

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = data[position]
        holder.bind(item.icon, item.name, null, item.isSelect)
    }
}
