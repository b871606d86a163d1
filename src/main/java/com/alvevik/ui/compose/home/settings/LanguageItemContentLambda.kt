/*
 * Draws one language row of a lazy list. The entry at the given index is read from the held list
 * and shown in a 56dp-high row, with the language name filling the width and, for the first entry
 * only, a tick image at the end.
 */
package com.alvevik.ui.compose.home.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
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

internal class LanguageItemContentLambda(
    val `$items`: List<String>,
) {
  @Composable
  public open operator fun invoke(
      scope: LazyItemScope,
      index: Int,
  ) {
    // index must lie in 0 until `$items`.size, since List access throws IndexOutOfBoundsException
    // otherwise.
    val language = `$items`[index]
    // Modifier.weight(1f) on the text gives it all the width left after the 20dp tick, which keeps
    // the tick at the row's end; rows without the tick give the text the full width.
    Row(modifier = Modifier
        .height(dimen_56dp)
        , horizontalArrangement = Arrangement.Start
        , verticalAlignment = Alignment.CenterVertically
    ){CustomText(text = language, modifier = Modifier.weight(1f),
    color = AppColors.text_heading
    , textSize=dimen_18sp
    , fontWeight=FontWeight.W400
    , fontFamily=FontFamily(Font(R.font.inter_regular))
    , lineHeight=dimen_24sp)
    // The first language carries the tick mark.
    if(index == 0){Image(painter = painterResource(R.mipmap.tick), contentDescription="", modifier = Modifier.size(dimen_20dp))}}
  }
}
