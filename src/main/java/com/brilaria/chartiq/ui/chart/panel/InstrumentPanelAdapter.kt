/*
 * Shows the drawing-tool panel icons from an immutable list of InstrumentItem. Each cell binds the
 * icon and its selected flag, and a tap hands the bound item back through onItemClick. The owner
 * changes the highlight by assigning a new list.
 */
package com.brilaria.chartiq.ui.chart.panel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilaria.chartiq.ui.chart.panel.model.InstrumentItem
import com.brilaria.databinding.ItemPanelInstrumentBinding

/** The icons of the drawing-tool panel; a tap reports the item to onItemClick. */
class InstrumentPanelAdapter : RecyclerView.Adapter<InstrumentPanelAdapter.ViewHolder>() {
    /**
     * Any assignment rebinds every row through notifyDataSetChanged. Moving the selection
     * therefore means setting a new list.
     */
    var items: List<InstrumentItem> = emptyList()
        set(value) { field = value; notifyDataSetChanged() }
    /**
     * Defaults to a no-op, so taps before the owner wires this are ignored.
     */
    var onItemClick: (InstrumentItem) -> Unit = {}

    class ViewHolder(val binding: ItemPanelInstrumentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemPanelInstrumentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.iconImageButton.setImageResource(item.iconRes)
        /**
         * Sets the layout's selected state, and any state-dependent background follows it.
         */
        holder.binding.panelInstrumentLayout.isSelected = item.isSelected
        /**
         * Reports the item captured at bind time, not a position, so the caller gets its data
         * directly.
         */
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount() = items.size
}
