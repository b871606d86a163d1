/*
 * Draws one alert row as a callable object that a lazy list invokes once per index. The
 * constructor fixes the shared list, the type value, the selected-alert state, the navigation
 * controller and the two arrow painters, so every row drawn by one instance shares them. Each call
 * looks up its alert by index and lays out two equal-width columns. The left column shows the
 * symbol and note, and the right column shows the price and direction. A tap on the row goes to an
 * AlertListItemClick built from the shared values and this row's alert.
 */
package com.brilaria.views.authorise.market.alerts

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_10dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_56dp
import com.brilaria.ui.theme.dimen_8dp

// Content of one row in the alert list: symbol and note on the left, price and direction on the right.
class AlertItemContent(private val items: List<AlertData>, private val type: Int, private val alertData: MutableState<AlertData>, private val navController: NavController,
                       private val arrowUp: Painter,
                       private val arrowDown: Painter) {

  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // The index must lie in 0 until items.size, or the list lookup throws; the caller's item count
    // has to match this list.
    val item = items[index]
    // remember keeps one interaction source per row across recompositions; with indication null, a
    // tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Row (
      modifier = Modifier
        .fillMaxWidth()
        .height(dimen_56dp)
        .clickable(
          interactionSource = interactionSource,
          indication = null,
          onClick = AlertListItemClick(type,alertData, item, navController)
        ),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
    ){
      // Both columns take weight 1f, so each gets half the row width. The padding at each outer
      // edge keeps the text 24dp in from the screen sides.
      Column(
        modifier = Modifier
          .padding(start = dimen_24dp)
          .weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        // When symbol is null the heading is skipped and the note moves up to the top of the
        // column.
        item.symbol?.let { title ->
          CustomText(
            text = title,
            modifier = Modifier,
            color = AppColors.Factory.text_heading,
            fontSize = dimen_16sp,
            fontWeight = FontWeight.W500,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            textAlign = TextAlign.Center
          )
        }
        // Only null falls back to the resource text; a non-null commentary is shown as given.
        val comment = item.commentary ?: stringResource(id = R.string.trade_no_note_added)
        CustomText(
          text = comment,
          modifier = Modifier
            .padding(top = dimen_8dp),
          color = AppColors.Factory.text_faded,
          fontSize = dimen_16sp,
          fontWeight = FontWeight.W400,
          fontFamily = FontFamily(Font(R.font.inter_regular)),
          textAlign = TextAlign.Center
        )
      }

      // Horizontal alignment End right-aligns the price and the direction line against the end
      // padding.
      Column(
        modifier = Modifier
          .padding(end =dimen_24dp)
          .weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
      ) {
        // The price string is shown unformatted; when it is null, the direction line sits at the
        // top.
        item.price?.let {
          CustomText(
            text = it,
            modifier = Modifier,
            color = AppColors.Factory.text_heading,
            fontSize = dimen_16sp,
            fontWeight = FontWeight.W500,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            textAlign = TextAlign.Center
          )
        }
        Row(
            modifier = Modifier.padding(top = dimen_8dp) ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
          // For example, "ASK" shows as "Ask", and "bID" shows as "Bid".
          item.type?.let { title ->
            // First letter upper case, the rest lower case
            CustomText(
                text = title.substring(0,1).uppercase() + title.substring(1).lowercase(),
                modifier = Modifier,
                color = AppColors.Factory.text_heading,
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            )
          }
          // The match is exact and case-sensitive, so "ask", any other value or null all get the
          // loss color and the down arrow. Colour and arrow use the same test, so they always
          // agree.
          val color= if(item.type == "ASK"){AppColors.Factory.text_profit}else{AppColors.Factory.text_loss}
          // The arrow is tinted with the colour chosen above and drawn in a 24dp by 10dp box next
          // to the type text.
          Image(painter = if(item.type == "ASK"){arrowUp}else{arrowDown},
              contentDescription ="up",
              modifier = Modifier
                  .width(dimen_24dp)
                  .height(dimen_10dp),
              colorFilter= ColorFilter.tint(color))

        }
      }
    }
  }
}
