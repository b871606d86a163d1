package com.alvevik.ui.compose.home.insights

import com.alvevik.payload.res.DataItemEvent

class UpcomingEventsContentLookup(
    private val items: MutableList<DataItemEvent>
) : Function1<Int, Any?> {
    // Items have no content type; the lookup only touches the item.
    override fun invoke(index: Int): Any? {
        // Out-of-range indexes still throw here, as in the key lookup.
        items[index]
        return null
    }
}
