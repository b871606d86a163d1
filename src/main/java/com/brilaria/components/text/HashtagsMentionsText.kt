/*
 * Renders post text with links, hashtags and mentions highlighted and clickable. The regex splits
 * the text into plain runs and matches, and each match is wrapped in a string annotation whose tag
 * is chosen by its first characters. The built string is cached until the text changes. A tap
 * looks up the annotation at the tapped offset and passes its value and tag to onClick, or falls
 * back to onTapOnPost for plain text.
 */
package com.brilaria.components.text

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.brilaria.R
import com.brilaria.components.color.AppColors

@Composable
fun HashtagsMentionsText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.W400,
    fontFamily: FontFamily = FontFamily(Font(R.font.helvetica_neue_light)),
    onClick: (String, String) -> Unit, // (value, type)
    onTapOnPost : ()-> Unit,
) {
    // Define styles
    val hashtagStyle   = SpanStyle(color = AppColors.theme)
    val normalStyle    = SpanStyle(color = AppColors.white)
    // Alternatives are tried left to right: http or https links, then # or @ followed by letters,
    // digits or underscores; for example "#kotlin!" matches "#kotlin".
    val regex =
        "https?://[\\w\\-\\.]+(?:\\.[\\w]+)+(?:/[\\w\\-\\.\\?\\=\\&\\%\\#]*)*|#[A-Za-z0-9_]+|@[A-Za-z0-9_]+".toRegex()
    val annotatedString = remember(text) {
        buildAnnotatedString {
            var lastIndex = 0

            regex.findAll(text).forEach { matchResult ->
                val start = matchResult.range.first
                // range.last is inclusive, so one is added to get the exclusive end that substring
                // expects.
                val end = matchResult.range.last + 1
                val matched = text.substring(start, end)

                // Append preceding normal text
                if (start > lastIndex) withStyle(normalStyle) { append(text.substring(lastIndex, start)) }

                // Add annotation
                pushStringAnnotation(
                    tag = when {
                        matched.startsWith("#") -> "hashtag"
                        matched.startsWith("@") -> "mention"
                        matched.startsWith("http") -> "url"
                        else -> "unknown"
                    },
                    annotation = matched
                )
                withStyle(hashtagStyle) { append(matched) }
                pop()

                // findAll returns matches that do not overlap, so the next plain run starts where
                // this match ended.
                lastIndex = end
            }

            // Add remaining text after last match
            if (lastIndex < text.length) withStyle(normalStyle) { append(text.substring(lastIndex)) }
        }
    }

    ClickableText(
        text = annotatedString,
        modifier = modifier.fillMaxWidth(),
        style = TextStyle(
            color = AppColors.white,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            lineHeight = 20.sp,
        ),
        onClick = { offset ->
            annotatedString.getStringAnnotations(offset, offset).firstOrNull()?.let { result ->
                when (result.tag) {
                    "hashtag", "mention", "url" -> onClick(result.item, result.tag)
                    else -> onTapOnPost()
                }
            }?: onTapOnPost()
        }
    )
}
