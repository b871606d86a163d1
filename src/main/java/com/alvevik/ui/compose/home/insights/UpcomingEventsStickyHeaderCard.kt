/*
 * Draws the date header of the upcoming events list as a full-width rectangular card with
 * dimen_50dp height and dimen_5dp elevation.
 */
package com.alvevik.ui.compose.home.insights

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.alvevik.ui.theme.dimen_50dp
import com.alvevik.ui.theme.dimen_5dp

@Composable
fun LazyItemScope.UpcomingEventsStickyHeaderCard(
    date: String
) {
    Card(
        modifier = Modifier
            .height(dimen_50dp)
            .fillMaxWidth(),
        shape = RectangleShape,
        elevation = CardDefaults.cardElevation(defaultElevation = dimen_5dp)
    ) {
        // Card content is a ColumnScope, which is what UpcomingEventsDateContent requires; its
        // column fills the card.
        UpcomingEventsDateContent(date)
    }
}
