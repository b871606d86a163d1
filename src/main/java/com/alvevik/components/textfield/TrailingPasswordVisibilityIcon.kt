/*
 * Draws a caller-supplied eye image for the trailing password visibility toggle; the painter comes
 * from outside, so this class keeps no visibility state.
 */
package com.alvevik.components.textfield

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

import com.alvevik.ui.theme.dimen_20dp
import com.brilaria.components.color.AppColors

/** Icon for the password visibility toggle. */
internal class TrailingPasswordVisibilityIcon(
    private val image: Painter,
) : @Composable () -> Unit {
    @Suppress("FunctionNaming")
    @Composable
    override fun invoke() {
        // Sized to a 20 dp square and tinted with the hint color, so every painter renders alike;
        // the fixed description is what accessibility services announce.
        Image(
            painter = image,
            contentDescription = "eye icon",
            modifier = Modifier.height(dimen_20dp).width(dimen_20dp),
            colorFilter = ColorFilter.tint(AppColors.Factory.hint),
        )
    }
}
