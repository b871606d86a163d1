/*
 * Loads the chart's studies once, shows them in a searchable list, and adds a study to the chart
 * the first time its box is checked. The loaded list is kept whole in studies, and each search
 * filters it into the adapter. addedStudies remembers what this fragment has already added. That
 * keeps checkboxes right on rebinding and keeps the same study from being added twice.
 */
package com.brilaria.chartiq.ui.study.addstudy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilaria.chartiq.ui.chart.ChartIqProvider
import com.brilaria.databinding.FragmentAddStudyBinding
import com.brilaria.databinding.ItemStudyBinding
import com.chartiq.sdk.model.study.Study

/**
 * The studies the chart offers, filtered by the search field; checking a study adds it to the
 * chart.
 */
class AddStudyFragment : Fragment() {
    /**
     * Valid only between onCreateView and the view's end, so touch it only from view callbacks.
     */
    private lateinit var binding: FragmentAddStudyBinding
    /**
     * The full, unfiltered list from the chart. Each search filters this, not the shown list.
     */
    private var studies: List<Study> = emptyList()
    /**
     * Studies checked and added by this fragment. Unchecking a row leaves both the set and the
     * chart unchanged.
     */
    private val addedStudies = mutableSetOf<Study>()
    /**
     * Created with the fragment, not the view, so it keeps its items if the view is recreated.
     */
    private val adapter = StudyAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddStudyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.studiesRecyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.studiesRecyclerView.adapter = adapter
        // Stays visible until the study list callback arrives.
        binding.progressBar.isVisible = true
        // The callback stores the full list for later filtering, hides the progress bar and shows
        // every study.
        ChartIqProvider().getStudyList { list ->
            studies = list
            binding.progressBar.isVisible = false
            adapter.items = list
        }
        // Runs on every edit and does a case-insensitive substring match. Typing "rsi" keeps a
        // study named "RSI", and empty text keeps them all.
        binding.searchEditText.doAfterTextChanged { text ->
            adapter.items = studies.filter { it.name.contains(text?.toString().orEmpty(), ignoreCase = true) }
        }
    }

    /**
     * Declared inner so rows can read and update addedStudies.
     */
    private inner class StudyAdapter : RecyclerView.Adapter<StudyAdapter.ViewHolder>() {
        var items: List<Study> = emptyList()
            set(value) { field = value; notifyDataSetChanged() }

        inner class ViewHolder(val item: ItemStudyBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemStudyBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val study = items[position]
            holder.item.nameTextView.text = study.name
            /**
             * Removing the listener first stops a recycled row's old listener from firing for the
             * previous study when isChecked is set.
             */
            holder.item.studyCheckBox.setOnCheckedChangeListener(null)
            /**
             * Restores the tick from addedStudies, so scrolling and filtering keep it.
             */
            holder.item.studyCheckBox.isChecked = study in addedStudies
            /**
             * add returns false for a study already in the set, so addStudy runs only on the first
             * check of each study.
             */
            holder.item.studyCheckBox.setOnCheckedChangeListener { _, checked -> if (checked && addedStudies.add(study)) ChartIqProvider().addStudy(study, false) }
        }

        override fun getItemCount() = items.size
    }
}
