/*
 * Draws two full-width, 50dp-tall clickable button rows in Jetpack Compose, each with a clipped
 * rounded background, a matching border and a centred label drawn by CustomText in Inter Medium.
 * CustomButton can put an animated GIF from the app's assets before its label, loaded through a
 * Coil ImageLoader that has a GIF decoder. GoogleButton puts a static Google icon from resources
 * before its label. Each keeps its own remembered interaction source and passes no indication, so
 * a tap shows no ripple. The two functions share no state.
 */
package com.alvevik.components.customButton

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.request.ImageRequest

import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_1dp
import com.alvevik.ui.theme.dimen_12dp
import com.alvevik.ui.theme.dimen_14sp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_25dp
import com.alvevik.ui.theme.dimen_2dp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_50dp
import com.alvevik.ui.theme.dimen_8dp

/**
 * The enabled flag only decides whether taps reach onClick; colours, border and loader look the
 * same either way. The loader is shown by default, so callers who want a plain text button must
 * pass isLoaderShow = false.
 */
@SuppressLint("ResourceAsColor", "UseOfNonLambdaOffsetOverload", "UnusedMaterialScaffoldPaddingParameter")
@Composable
fun CustomButton(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppColors.Factory.button_primary_button,
    txtColor: Color = AppColors.Factory.whites_default,
    borderColor: Color = Color.Transparent,
    enabled: Boolean = true,
    isLoaderShow: Boolean = true,
    onClick: () -> Unit
) {
    // Both Coil builders below need the Android context taken from the composition.
    val context = LocalContext.current
    // Remembering the source keeps one instance across recompositions; with indication set to null
    // below, pressed states are tracked but nothing visual is drawn for them.
    val interactionSource = remember { MutableInteractionSource() }

    // Main Button Layout
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .clip(RoundedCornerShape(dimen_12dp))
            .background(color)
            .border(1.dp, borderColor, RoundedCornerShape(dimen_12dp))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
            ) { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Optional GIF Loader
        if (isLoaderShow) {
            // Adding GifDecoder.Factory lets Coil decode the GIF's animation frames for this
            // loader instead of treating it as an ordinary image.
            val imageLoader = ImageLoader.Builder(context)
                .components { add(GifDecoder.Factory()) }
                .build()

            val painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(context)
                    .data("file:///android_asset/dealing_loader_small.gif")
                    .build(),
                imageLoader
            )

            // contentDescription is null, so accessibility services skip the loader, and the 25dp
            // size keeps it inside the 50dp row.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(dimen_25dp)
            )

            // This 2dp gap only exists while the loader is shown, so a button without the loader
            // has its text exactly centred.
            Spacer(modifier = Modifier.width(dimen_2dp))
        }

        // Button Text
        CustomText(
            text = text,
            color = txtColor,
            size = dimen_14sp,
            fontWeight = FontWeight.W500,
            fontFamily = FontFamily(
                Font(R.font.inter_medium)
            ),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The 32dp corner radius is more than half of the 50dp height, so the ends are drawn as full
 * semicircles, giving a pill shape.
 */
@SuppressLint("ResourceAsColor", "UseOfNonLambdaOffsetOverload")
@Composable
fun GoogleButton(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppColors.Factory.highlight_default,
    txtColor: Color = AppColors.Factory.text_heading,
    borderColor: Color = Color.Transparent,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }

    // Unlike CustomButton, this clickable has no enabled argument, so the row always responds to
    // taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimen_50dp)
            .clip(RoundedCornerShape(dimen_32dp))
            .background(color)

            .border(width = dimen_1dp, color = borderColor, shape = RoundedCornerShape(dimen_32dp))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            ),

        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,

    ) {
        // The empty contentDescription marks the icon as decorative, so screen readers announce
        // only the label text.
        Image(
            painter = painterResource(id = R.mipmap.google),
            contentDescription = "",
            modifier = Modifier.size(dimen_24dp)
        )

        Spacer(modifier = Modifier.width(dimen_8dp))

        // The label uses 16sp here, against 14sp in CustomButton, with the same weight and font
        // family.
        CustomText(
            text = text,
            color = txtColor,
            size = dimen_16sp,
            fontWeight = FontWeight.W500,
            fontFamily = FontFamily(
                Font(R.font.inter_medium)
            ),
            textAlign = TextAlign.Center,
        )
    }
}
