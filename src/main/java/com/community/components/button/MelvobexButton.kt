/*
 * Builds three full-width, 50 dp tall Compose buttons, each a centred row inside a clipped rounded
 * shape that passes taps to the caller's onClick lambda. MelvobexButton is filled with 8 dp
 * corners and lets the caller set colours, border and modifier. The two border variants draw only
 * an outline with 30 dp corners around heading-coloured text, and one adds a leading icon. Every
 * label is drawn by ZuluText with the inter_regular font at weight W500.
 */
package com.community.components.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.community.R
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_14sp
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_30dp
import com.community.ui.theme.dimen_8dp

/**
 * Draws a filled button; when enabled is false the whole row, label included, is drawn at half
 * opacity.
 */
@Composable
fun MelvobexButton(text:String,modifier:Modifier= Modifier,color:Color=AppColors.theme,txtColor:Color=AppColors.txt_white,borderColor: Color= Color.Transparent,enabled: Boolean=true,
                   onClick:()->Unit) {

    // Remembered so the same interaction source survives recompositions instead of being recreated
    // each time.
    val interactionSource = remember { MutableInteractionSource() }

    // The caller's modifier comes first, so its constraints bound the fixed width and height
    // below. Clip comes before background so the fill takes the rounded shape, and the border
    // reuses the same 8 dp shape so its outline matches the clipped edge.
    Row(
        modifier = modifier
            .alpha(if (enabled) 1f else 0.5f)
            .fillMaxWidth()
            .height(50.dp)
            .clip(RoundedCornerShape(dimen_8dp))
            .background(color)
            .border(1.dp,borderColor,RoundedCornerShape(dimen_8dp))
            // no ripple indication on press
            .clickable(interactionSource = interactionSource, onClick = { onClick() }, indication = null),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ){
        // Label is 14 sp; centred alignment only shows an effect when the text wraps onto several
        // lines.
        ZuluText(text = text, color = txtColor, fSize = dimen_14sp, fWeight = FontWeight.W500,
            fontFamily = FontFamily(Font(R.font.inter_regular)), textAlign = TextAlign.Center)
    }
}


/**
 * Outline-only pill button with no fill and a border fixed to the theme colour; it takes no
 * modifier, so it always fills the offered width.
 */
@Composable
fun MelvobexBorderButtonWithoutImage(text:String,
                                     onClick:()->Unit) {


    // Clip precedes clickable so the default press ripple stays inside the 30 dp rounded shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clip(RoundedCornerShape(dimen_30dp))
            .border(1.dp, AppColors.theme,
                RoundedCornerShape(dimen_30dp)
            )
            .clickable(onClick = { onClick() }),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ){
        ZuluText(text = text, color = AppColors.text_heading,
            fSize = dimen_16sp, fWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.inter_regular)))
    }
}


/**
 * Same pill outline as the image-less variant, but the border colour can be set and an icon
 * precedes the label.
 */
@Composable
fun MelvobexBorderButton(text:String,color: Color=AppColors.theme,painter: Painter,
                         onClick:()->Unit) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clip(RoundedCornerShape(dimen_30dp))
            .border(1.dp, color,
                RoundedCornerShape(dimen_30dp)
            )
            .clickable(onClick = { onClick() }),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ){
        // Icon is fixed at 20 dp and uses the button text as its content description.
        Image(painter = painter, contentDescription = text,modifier=Modifier.size(dimen_20dp))
        // Leaves a 10 dp gap between icon and label; the row's centred arrangement centres the
        // pair together.
        Spacer(modifier = Modifier.width(dimen_10dp))

        ZuluText(text = text, color = AppColors.text_heading,
            fSize = dimen_16sp, fWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.inter_regular)))
    }
}
