package com.brilaria.chartiq.ui.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilaria.chartiq.ui.chart.interval.model.Interval
import com.brilaria.databinding.FragmentChartBinding
import com.brilaria.databinding.ItemIntervalBinding
import com.brilaria.utils.Utils
import com.chartiq.sdk.ChartIQ
import com.chartiq.sdk.model.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * The chart screen: the SDK's chart view inside chartIqView and an interval picker under the
 * interval button; the chosen interval is stored and applied to the chart.
 */
class ChartFragment : Fragment() {
    lateinit var binding: FragmentChartBinding
    private val chartIQ: ChartIQ by lazy { ChartIqProvider() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (chartIQ.chartView.parent as? ViewGroup)?.removeView(chartIQ.chartView)
        binding.chartIqView.addView(chartIQ.chartView)
        val current = Utils.Factory.getTimeFrameInterval(view.context)
        val list = Ref.ObjectRef<List<Interval>>().apply {
            element = INTERVALS.map { it.copy(isSelected = current != null && it.copy(isSelected = false) == current.copy(isSelected = false)) }
        }
        val adapter = IntervalAdapter(list)
        adapter.onSelect = IntervalSelector(list, this, adapter)
        binding.instrumentRecyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.instrumentRecyclerView.adapter = adapter
        binding.instrumentRecyclerView.isVisible = false
        binding.intervalButton.setOnClickListener { binding.instrumentRecyclerView.isVisible = !binding.instrumentRecyclerView.isVisible }
        current?.also { onChooseInterval(it) }
    }

    /** Shows the interval on the button and sets the chart's periodicity to it. */
    fun onChooseInterval(interval: Interval) {
        binding.intervalButton.text = interval.label()
        binding.instrumentRecyclerView.isVisible = false
        chartIQ.setPeriodicity(interval.duration, interval.period.toString(), interval.timeUnit)
    }

    /** Removes every drawing from the chart. */
    fun onClearDrawingTools() = chartIQ.clearDrawing()

    /** The interval rows; a tap passes the row index to onSelect, the selected row shows a check. */
    inner class IntervalAdapter(private val list: Ref.ObjectRef<List<Interval>>) : RecyclerView.Adapter<IntervalAdapter.ViewHolder>() {
        var onSelect: (Int) -> Unit = {}

        inner class ViewHolder(val item: ItemIntervalBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemIntervalBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val interval = list.element[position]
            holder.item.intervalTextView.text = interval.label()
            holder.item.checkImageView.isVisible = interval.isSelected
            holder.item.root.setOnClickListener { onSelect(holder.bindingAdapterPosition) }
        }

        override fun getItemCount() = list.element.size
    }

    private fun Interval.label() = "${duration * period} ${timeUnit.name.lowercase()}"

    companion object {
        /** The offered time frames; Interval(1, 1, TimeUnit.DAY) is the default the market rows set. */
        private val INTERVALS = listOf(
            Interval(1, 1, TimeUnit.MINUTE), Interval(1, 5, TimeUnit.MINUTE), Interval(1, 30, TimeUnit.MINUTE),
            Interval(1, 1, TimeUnit.HOUR), Interval(1, 1, TimeUnit.DAY), Interval(1, 1, TimeUnit.WEEK), Interval(1, 1, TimeUnit.MONTH)
        )
    }
}
