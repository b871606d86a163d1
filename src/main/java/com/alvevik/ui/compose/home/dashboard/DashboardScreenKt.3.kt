package com.alvevik.ui.compose.home.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import com.alvevik.components.sheets.BottomSheet
import com.alvevik.payload.res.NewsResponse
import com.alvevik.payload.res.RecordsNews
import com.alvevik.ui.compose.home.news.NewsDetailsScreen
import kotlinx.coroutines.launch

// Lays out up to four news items and a details sheet for the chosen one.
@Composable
fun NewsData(newsResponse: NewsResponse) {
    val showDetailsSheet = remember { mutableStateOf(false) }
    // Starts as an empty record so the sheet always has content to render.
    val selectedNews = remember { mutableStateOf(RecordsNews()) }
    val detailSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Shows at most four records; null data or records gives an empty list, so nothing is
        // drawn.
        val news: List<RecordsNews> = newsResponse.data?.records?.take(4) ?: emptyList()
        for (i in news) {
            NewsInternal(item = i, onTap = {
                selectedNews.value = i
                showDetailsSheet.value = !(showDetailsSheet.value == true)
            })
        }
    }
    if (showDetailsSheet.value) {
        BottomSheet(sheetState = detailSheetState, onDismissRequest = {
            scope.launch() {
                // Awaiting hide() lets the sheet animate closed before the flag removes it from
                // composition; clearing the flag first would drop it without the exit animation.
                detailSheetState.hide()
                showDetailsSheet.value = false
            }
        }, content = {
            NewsDetailsScreen(recordNews = selectedNews.value)
        })
    }
}
