/*
 * Renders post text with links, hashtags and mentions in the brand color and makes them tappable.
 * One regex scan splits the text into plain runs and matched runs. Each matched run is wrapped in
 * a string annotation whose tag comes from its first characters. On tap, the annotation at the
 * tapped offset decides whether onClick gets the matched text and tag, or onTapOnPost runs
 * instead. The annotated string is rebuilt only when text changes.
 */
package com.community.components.text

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

import com.community.R
import com.community.components.colors.AppColors

@Composable
fun HashtagsMentionsText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.W400,
    fontFamily: FontFamily = FontFamily(Font(R.font.inter_regular)),
    onClick: (String, String) -> Unit,
    onTapOnPost:() -> Unit

) {
    // Define your colors as per your design system
    val primaryColor = AppColors.Factory.text_brand
    val defaultColor = AppColors.Factory.text_heading

    // Applied to every match, including URLs and mentions, not only hashtags.
    val hashtagStyle = SpanStyle(
        color = primaryColor
    )
    val regularStyle = SpanStyle(
        color = defaultColor
    )

    // Three alternatives: an http or https URL, or # or @ followed by letters, digits or
    // underscores. In "hi @ann_1!" the match is "@ann_1" and the "!" stays plain.
    val input =
        "https?://[\\w\\-\\.]+(?:\\.[\\w]+)+(?:/[\\w\\-\\.\\?\\=\\&\\%\\#]*)*|#[A-Za-z0-9_]+|@[A-Za-z0-9_]+"

    // Dynamically transform the text whenever it changes
    val transformedText = remember(text) {
        val regex = input.toRegex()
        val matches = regex.findAll(text)
        // Offset in text just past the previous match; the text from here to the next match is an
        // unstyled gap.
        var currentIndex = 0

        buildAnnotatedString {
            for (match in matches) {
                val startValue = match.range.first
                // range.last is inclusive, hence the +1 both in substring and when advancing
                // currentIndex.
                val endValue = match.range.last
                val matchedValue = text.substring(startValue, endValue + 1)

                // If there's text between the last match and this one, append it with regularStyle
                if (startValue > currentIndex) {
                    val intermediateText = text.substring(currentIndex, startValue)
                    withStyle(regularStyle) { append(intermediateText) }
                }

                // Determine the tag type using startsWith
                val tag = when {
                    matchedValue.startsWith("#") -> "hashtag"
                    matchedValue.startsWith("@") -> "mention"
                    matchedValue.startsWith("http") -> "url"
                    else -> "unknown"
                }
                // The annotation covers exactly the characters appended before pop(), so its range
                // lines up with the styled match.
                pushStringAnnotation(tag = tag, annotation = matchedValue)

                withStyle(hashtagStyle) {
                    append(matchedValue)
                }

                pop()

                // For "a #b c" the match covers 2..3, so currentIndex becomes 4 and " c" is
                // appended after the loop.
                currentIndex = endValue + 1
            }

            // Append any remaining text after the last match
            if (currentIndex < text.length) {
                val remainingText = text.substring(currentIndex)
                withStyle(regularStyle) { append(remainingText) }
            }
        }
    }

    // The base style is already brand-colored; the span styles override it for each run.
    ClickableText(
        text = transformedText,
        modifier = modifier.fillMaxWidth(),
        style = TextStyle(
            color = AppColors.Factory.text_brand,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            lineHeight = 20.sp
        ),
        onClick = { offset ->
            // Check if the user clicked on a hashtag, mention or URL
            transformedText.getStringAnnotations(start = offset, end = offset)
                .firstOrNull()?.let { annotation ->
                    if(annotation.tag == "url" || annotation.tag == "hashtag" || annotation.tag == "mention") {
                        // Querying with start equal to end returns annotations that cover the
                        // tapped offset, and only the first one is used.
                        onClick(annotation.item, annotation.tag)
                    }else {
                        onTapOnPost.invoke()
                    }
                } ?: kotlin.run {
                // Taps on plain text have no annotation and fall through to onTapOnPost.
                onTapOnPost.invoke()
            }
        }
    )
}
