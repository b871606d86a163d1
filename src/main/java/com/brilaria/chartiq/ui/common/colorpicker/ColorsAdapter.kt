/*
 * Shows a grid or list of colour swatches from plain colour ints and reports the tapped colour
 * through onColorClick. Replacing items redraws every swatch.
 */
package com.brilaria.chartiq.ui.common.colorpicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilaria.databinding.ItemPanelColorBinding

/** The colour swatches of a picker; a tap reports the colour to onColorClick. */
class ColorsAdapter : RecyclerView.Adapter<ColorsAdapter.ViewHolder>() {
    /**
     * Entries are colour ints such as 0xFFFF0000.toInt(), not resource ids. Assigning rebinds
     * every swatch.
     */
    var items: List<Int> = emptyList()
        set(value) { field = value; notifyDataSetChanged() }
    /**
     * A no-op until the picker's owner sets it.
     */
    var onColorClick: (Int) -> Unit = {}

    class ViewHolder(val binding: ItemPanelColorBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemPanelColorBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val color = items[position]
        /**
         * Paints the whole cell view with the colour int.
         */
        holder.binding.colorView.setBackgroundColor(color)
        /**
         * Hands back the colour value itself, so the caller needs no index lookup.
         */
        holder.binding.root.setOnClickListener { onColorClick(color) }
    }

    override fun getItemCount() = items.size
}
