/*
 * Provides the row layout and the adapter base that the list adapters share. Subclasses pass their
 * lists through show and map each item onto RowHolder.bind.
 */
package com.ui.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yl.clean.spirit.R

/**
 * One list row (item_row): icon (hidden when null), name, state text and done mark.
 */
class RowHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_row, parent, false)
) {
    /**
     * Every field is set on each bind, so a recycled row keeps nothing from its previous item.
     */
    fun bind(icon: Drawable?, name: String, state: String?, done: Boolean) {
        val iv = itemView.findViewById<ImageView>(R.id.iv_icon)
        iv.setImageDrawable(icon)
        iv.visibility = if (icon == null) View.GONE else View.VISIBLE
        itemView.findViewById<TextView>(R.id.tv_name).text = name
        // A null state clears the text.
        itemView.findViewById<TextView>(R.id.tv_state).text = state
        itemView.findViewById<View>(R.id.iv_done).visibility = if (done) View.VISIBLE else View.GONE
    }
}

/**
 * A list of item_row rows; each adapter says how its item fills a row.
 */
abstract class RowAdapter<T> : RecyclerView.Adapter<RowHolder>() {
    protected var rows: List<T> = emptyList()

    /**
     * Replaces the list reference and redraws every row.
     */
    protected fun show(list: List<T>) {
        rows = list
        notifyDataSetChanged()
    }

    abstract fun bind(holder: RowHolder, item: T)

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(parent)

    /**
     * Hands each position to the subclass's bind.
     */
    override fun onBindViewHolder(holder: RowHolder, position: Int) = bind(holder, rows[position])
}
