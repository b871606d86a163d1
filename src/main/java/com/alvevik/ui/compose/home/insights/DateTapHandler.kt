/*
 * Handles a tap on one date option. Every option except the last stores its index and reports its
 * day count, while the last one calls onCustomTap instead.
 */
package com.alvevik.ui.compose.home.insights

import androidx.compose.runtime.MutableIntState

class DateTapHandler(
    private val index: Int,
    private val dateList: List<String>,
    private val selectedIndex: MutableIntState,
    private val onTap: (Int, Int, String) -> Unit,
    private val onCustomTap: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (index != dateList.size - 1) {
            selectedIndex.intValue = index
            // Takes the second space-separated word as the day count, so "Last 7 days" gives "7"
            // and then 7. toInt throws if that word is not a number.
            val days = dateList[index].split(" ")[1]
            onTap(
                days.toInt(),
                index,
                dateList[index],
            )
        } else {
            onCustomTap()
        }
    }
}
