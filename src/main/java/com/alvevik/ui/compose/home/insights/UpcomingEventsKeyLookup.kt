/*
 * Adapts a key function that takes an index and an item into a lookup by index alone; an index
 * outside items throws.
 */
package com.alvevik.ui.compose.home.insights

import com.alvevik.payload.res.DataItemEvent

class UpcomingEventsKeyLookup(
    private val key: Function2<Int, DataItemEvent, Any>,
    private val items: MutableList<DataItemEvent>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
