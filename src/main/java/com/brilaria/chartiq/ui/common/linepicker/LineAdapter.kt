/*
 * Lists line types, each entry being a drawable id used both as the icon and as the value reported
 * on tap through onLineClick. Assigning items redraws all rows.
 */
package com.brilaria.chartiq.ui.common.linepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilaria.databinding.ItemPanelLineTypeBinding

/** The line types of a picker, each shown by its icon; a tap reports the icon to onLineClick. */
class LineAdapter : RecyclerView.Adapter<LineAdapter.ViewHolder>() {
    /**
     * Each entry is a drawable resource id. Assigning rebinds every row.
     */
    var items: List<Int> = emptyList()
        set(value) { field = value; notifyDataSetChanged() }
    /**
     * A no-op until set, so early taps do nothing.
     */
    var onLineClick: (Int) -> Unit = {}

    class ViewHolder(val binding: ItemPanelLineTypeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemPanelLineTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val icon = items[position]
        holder.binding.lineTypeImageView.setImageResource(icon)
        /**
         * The tapped line type is reported as its icon resource id, so the caller maps that id
         * back to a line type.
         */
        holder.binding.root.setOnClickListener { onLineClick(icon) }
    }

    override fun getItemCount() = items.size
}
