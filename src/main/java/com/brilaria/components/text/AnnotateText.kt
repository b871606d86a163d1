/*
 * Turns an HTML string into styled Compose text through a remembered rich-text state.
 */
package com.brilaria.components.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.text.AnnotatedString
import com.mohamedrejeb.richeditor.model.rememberRichTextState

@Composable
fun String.toRichHtmlString(): AnnotatedString{
    val state = rememberRichTextState()
    // Parses again only when the string changes; until the effect runs, callers see the state's
    // text from before parsing.
    LaunchedEffect(this) {
        state.setHtml(this@toRichHtmlString)
    }
    return state.annotatedString
}
