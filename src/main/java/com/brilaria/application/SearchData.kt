/*
 * Tracks the current search text and whether a search is in progress.
 */
package com.brilaria.application

data class SearchData(
    var searchValue: String = "",
    var isSearching: Boolean = false
)
