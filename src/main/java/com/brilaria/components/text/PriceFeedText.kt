/*
 * Compose helpers that draw single pieces of price-feed and label text in the app's fonts, most of
 * them in the white from AppColors. Each function stands alone and wraps one Text, usually inside
 * a Box whose contentAlignment places the text. Sizes come either as a TextUnit or as an Int that
 * is turned into sp. None of them keeps state. Colors come from AppColors, from colorResource,
 * from the caller, or, in one variant, from whether the text reads as a positive number.
 */
package com.brilaria.components.text

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.utils.Fonts

/**
 * Fixes the row at 30dp high on top of the caller's modifier. isCenterText picks between centered
 * and vertically centered start alignment inside that Box.
 */
@SuppressLint("ModifierParameter")
@Composable
fun PriceFeedText(isCenterText: Boolean, text: String, modifier: Modifier, fontSize: TextUnit = 18.sp) {

    Box(
        modifier = modifier
            .height(30.dp),
        contentAlignment = if (isCenterText) Alignment.Center else Alignment.CenterStart
    ) {
        Text(
            text = text,
            color = AppColors.Factory.white,
            fontSize = fontSize,
            fontFamily = Fonts.Factory.medium,
            textAlign = TextAlign.Center,
        )
    }
}


/**
 * Unlike the Box-wrapped variants, the modifier goes straight onto the Text. maxLines = 1 with
 * Ellipsis keeps a long symbol on one line ending in an ellipsis.
 */
@Composable
fun SymbolText(text: String, modifier: Modifier, fontSize: TextUnit = 18.sp) {
    Text(
        text = text,
        modifier = modifier,
        color = AppColors.Factory.white,
        fontSize = fontSize,
        fontFamily = Fonts.Factory.medium,
        textAlign = TextAlign.Left,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
fun PriceFeedTextQuickTrade(text: String, modifier: Modifier, fontSize: Int , fontWeight: FontWeight = FontWeight(400) , handlePress : (() -> Unit)? = null) {

    // clickable is added only when handlePress is given, so a call without a handler adds no click
    // handling here.
    Box(
        modifier = if (handlePress != null) modifier.clickable { handlePress() } else modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = AppColors.Factory.white,
            fontSize = fontSize.sp,
            fontWeight = fontWeight,
            fontFamily = Fonts.Factory.regular,
            textAlign = TextAlign.End,
        )
    }
}


/**
 * Right-aligns the text in a color the caller chooses; fontSize is an Int read as sp.
 */
@Composable
fun PriceFeedTextAdvance(text: String, modifier: Modifier, fontSize: Int , color:Color) {

    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterEnd
    ) {
        Text(

            text = text,
            color = color,
            fontSize = fontSize.sp,
            fontFamily = Fonts.Factory.regular,
            textAlign = TextAlign.End,
        )
    }
}



@Composable
fun PriceFeedTextQuickTradeCB(text: String,modifier: Modifier, fontSize: Int) {

    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterEnd
    ) {

        // Text that does not parse falls back to 0.0, and only values strictly above zero get the
        // buy color. So "1.5" shows in buy color, while "0", "-2" and "abc" all show in sell
        // color.
        val color = if((text.toDoubleOrNull() ?: 0.0) > 0) colorResource(id = R.color.buy_text_light) else colorResource(
            id = R.color.sell_text_dark)
        // The percent sign is appended here, so callers pass the bare number.
        Text(
           text = "$text%",


            color = color,
            fontSize = fontSize.sp,
            fontFamily = Fonts.Factory.regular,
            textAlign = TextAlign.End,
        )
    }
}

@Composable
fun TextAvanier(text: String, modifier: Modifier,isOnLeft:Boolean) {

    // Width stays between 75dp and 85dp on top of the caller's modifier; isOnLeft switches between
    // start and center alignment.
    Box(
        modifier = modifier.widthIn(min = 75.dp,max=85.dp),
        contentAlignment = if(isOnLeft) Alignment.CenterStart else Alignment.Center
    ) {
        Text(
            text = text,

            color = AppColors.Factory.white,
            fontSize =14.sp,
            fontFamily = Fonts.Factory.regular,
            textAlign = TextAlign.Center,
        )
    }
}


@Composable
fun TextIsInId(text: String,isTitle: Boolean) {

    // Takes no modifier, so its size and position are left to the parent layout.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        // Titles are 16sp white, other labels 12sp in border_light, both in the light Helvetica
        // Neue font resource.
        if(isTitle){
            Text(
                text = text,
                color = AppColors.Factory.white,
                fontSize = 16.sp,
                fontFamily = FontFamily(
                    Font(R.font.helvetica_neue_light)
                ),
            )
        }
        else{
            Text(
                text = text,

                color = colorResource(id = R.color.border_light),
                fontSize = 12.sp,
                fontFamily = FontFamily(
                    Font(R.font.helvetica_neue_light)
                ),

            )
        }
    }
}
