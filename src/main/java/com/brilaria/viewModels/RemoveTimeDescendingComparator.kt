/*
 * Sorts cancelled orders newest removeTime first; swapping the compareValues arguments also puts
 * null times last.
 */
package com.brilaria.viewModels

import com.brilaria.models.response.CancelledOrderData

class RemoveTimeDescendingComparator : Comparator<CancelledOrderData> {
    override fun compare(first: CancelledOrderData, second: CancelledOrderData): Int {
        return compareValues(second.removeTime, first.removeTime)
    }
}
