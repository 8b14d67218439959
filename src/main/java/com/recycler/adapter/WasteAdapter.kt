package com.recycler.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.data.model.WasteItem
import com.ui.adapter.RowHolder

class WasteAdapter(val activity: Activity) : RecyclerView.Adapter<RowHolder>() {
    private var items: List<WasteItem> = emptyList()

    fun setItems(list: List<WasteItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(parent)

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.bind(item.icon, item.title, null, item.isComplete)
    }
}
