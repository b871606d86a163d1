package com.alvevik.components.textfield

import androidx.compose.runtime.MutableState

/** Syncs the filter query and expanded state with the value, then reports both to onQueryChange. */
internal class QueryFilterRefresh(
    private val value: String,
    private val onQueryChange: (Boolean, String) -> Unit,
    private val queryForFilter: MutableState<String>,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // value is fixed at construction. For example, "ab" sets query "ab" and expanded true,
        // while "" sets query "" and expanded false.
        if (value.isNotEmpty()) {
            queryForFilter.value = value
            expanded.value = value.isNotEmpty()
        } else {
            queryForFilter.value = ""
            expanded.value = value.isNotEmpty()
        }
        // Runs after both writes, so it receives the new values.
        onQueryChange(expanded.value, queryForFilter.value)
    }
}
