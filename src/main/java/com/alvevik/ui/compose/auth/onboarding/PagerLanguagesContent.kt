/*
 * Renders language names as lazy list rows, one fixed-height row per string in list order. Each
 * row shows the name, and the first row also shows a tick image at its end. The instance is
 * applied directly to a LazyListScope and adds every row through a single items call.
 */
package com.alvevik.ui.compose.auth.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_18sp
import com.alvevik.ui.theme.dimen_20dp
import com.alvevik.ui.theme.dimen_24sp
import com.brilaria.ui.theme.dimen_56dp

private class PagerLanguagesContent(
        private val languages: List<String>
) : Function1<LazyListScope, Unit> {

        override fun invoke(lazyColumn: LazyListScope) {
            val lang = languages
            // With key set to null, rows are keyed by position, so changing the list rebinds rows
            // by index rather than by language. The contentType lambda returns null for every
            // index, so all rows share one content type.
            lazyColumn.items(
                count = lang.size,
                key = null,
                contentType = { index: Int ->
                    lang[index]
                    null
                },
                itemContent = { index: Int ->
                    val item = lang[index]
                    Row(
                        modifier = Modifier.height(dimen_56dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Weight 1f gives the text all the width the tick leaves, which pushes the
                        // tick to the end of the row.
                        CustomText(
                            item,
                            Modifier.weight(1f),
                            AppColors.text_heading_0d7,
                            dimen_18sp,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            fontWeight = FontWeight(400),
                            lineHeight = dimen_24sp,
                        )
                        // For example, with ["English", "Deutsch"] only the English row gets the
                        // tick, and an empty list yields no rows at all.
                        if (index == 0) {
                            Image(
                                painterResource(id = R.mipmap.tick),
                                "",
                                Modifier.size(dimen_20dp),
                            )
                        }
                    }
                },
            )
        }
    }
