package com.list.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.data.model.OptimizeItem
import com.ui.adapter.RowHolder

class OptimizeAdapter(val activity: Activity) : RecyclerView.Adapter<RowHolder>() {
    private var items: List<OptimizeItem> = emptyList()

    fun setData(list: List<OptimizeItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(parent)

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        val state = if (item.complete) null else if (item.scan) "检测中" else "等待中"
        holder.bind(null, item.name, state, item.complete)
    }
}
