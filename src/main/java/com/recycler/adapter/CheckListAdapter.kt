package com.recycler.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.data.model.CheckItem
import com.ui.adapter.RowHolder

class CheckListAdapter(val activity: Activity) : RecyclerView.Adapter<RowHolder>() {
    private var items: List<CheckItem> = emptyList()

    fun setItems(list: List<CheckItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(parent)

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.bind(null, item.name, null, item.isComplete)
    }
}
