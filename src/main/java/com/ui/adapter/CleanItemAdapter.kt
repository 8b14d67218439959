package com.ui.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.model.bean.ScanItem

class CleanItemAdapter(val activity: Activity) : RecyclerView.Adapter<RowHolder>() {
    private var items: List<ScanItem> = emptyList()

    fun setData(list: List<ScanItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(parent)

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.bind(item.icon, item.name, "${item.number}MB", item.complete)
    }
}
