/*
 * Draws a header bar with a back icon and the currently selected trading symbol, split into a
 * large main part and a smaller dotted suffix. ImageView wraps Image with inside scaling and an
 * optional tint, and InfoHeader lays out nested rows around it. Tapping the icon pops the
 * navigation back stack once, guarded by a remembered flag. The symbol is read from
 * TradeSingleton.instance.selectedSymbol during composition.
 */
package com.brilaria.components.header

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_70dp

/**
 * Passes an empty content description, and ContentScale.Inside only shrinks the painter to fit and
 * never enlarges it; a null filter draws the image untinted.
 */
@Composable
fun ImageView(painter: Painter, modifier: Modifier, filter: ColorFilter? = null) {
    Image(
        painter,
        "",
        modifier,
        contentScale = ContentScale.Inside,
        colorFilter = filter,
    )
}

@Composable
fun InfoHeader(
    type: String,
    TradeViewModal: TradeViewModal,
    navController: NavController
) {
    // Guards against popping the back stack more than once on repeated taps
    var isPressed = remember { mutableStateOf(false) }

    // Height is fixed at dimen_70dp, and with 10dp top padding and no bottom padding the content
    // sits slightly below center.
    Row(
        modifier = Modifier
            .background(AppColors.Factory.background)
            .height(dimen_70dp)
            .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            val itemImage = painterResource(R.mipmap.back)
            Row(
                Modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A remembered source with indication null makes the tap show no ripple.
                var interactionSource = remember { MutableInteractionSource() }
                ImageView(
                    painter = itemImage,
                    modifier = Modifier
                        .height(18.dp)
                        .width(18.dp)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // The flag is remembered and never reset here, so once the first tap
                            // pops the stack, later taps do nothing while this header stays
                            // composed.
                            if (!isPressed.value) {
                                isPressed.value = true
                                navController.popBackStack()
                            }
                        },
                )

                // Takes 90% of the width left after the icon and centers the symbol text within
                // it.
                Row(
                    modifier = Modifier.fillMaxWidth(0.9f),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,

                    ) {

                    // Shows the text before the first dot, so "EURUSD.m" gives "EURUSD", and a
                    // symbol with no dot is shown whole.
                    CustomText(
                        text = TradeSingleton.instance.selectedSymbol.split(".")[0],
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W400
                    )
                    // Shows only the segment after the first dot, with a leading dot, so
                    // "EURUSD.m" gives ".m" and "A.b.c" gives ".b"; a symbol with no dot gives an
                    // empty string.
                    CustomText(
                        modifier = Modifier.padding(top = 4.dp),
                        text = if(!TradeSingleton.instance.selectedSymbol.contains(".")) "" else "."+TradeSingleton.instance.selectedSymbol.split(".")[1],
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400,
                    )
                }
            }
        }
    }
}
