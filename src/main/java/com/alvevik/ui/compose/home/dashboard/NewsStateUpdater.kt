/*
 * Copies each received news response into the shared Compose state, and the response must be
 * non-null.
 */
package com.alvevik.ui.compose.home.dashboard

import androidx.compose.runtime.MutableState

import com.alvevik.payload.res.NewsResponse

private class NewsStateUpdater(private val mutableState: MutableState<NewsResponse>) : (NewsResponse?) -> Unit {
    override fun invoke(it: NewsResponse?) {
        this.mutableState.value = it!!
    }
}
