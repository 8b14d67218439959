/*
 * Shows the icons of the apps being sped up, one ImageView per app.
 */
package com.list.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.data.model.AppItem
import com.yl.clean.spirit.R

// 加速中的应用图标（横向）
class SpeedupAdapter(val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<AppItem> = emptyList()

    fun setItems(list: List<AppItem>) {
        items = list
        // Redraws the whole list without diffing.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The root of the item_icon layout must be an ImageView, because binding casts itemView to
     * one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_icon, parent, false)) {}

    /**
     * A null icon clears the image.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ImageView).setImageDrawable(items[position].icon)
    }
}
