/*
 * Builds Compose font families from bundled font resources once, on the companion object, and
 * shares them app-wide.
 */
package com.brilaria.utils

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.brilaria.R

class Fonts {
    companion object Factory
    {
        // Each family wraps a single Font, so every weight requested from it falls back to that
        // one file. The weight given here only labels that file.
        val priceFeedFont = FontFamily(
            Font(R.font.avenir_book,FontWeight(500)),
        )
        val priceFeedFontHeavy = FontFamily(
            Font(R.font.helvetica_neue_light)
        )
        val medium = FontFamily(
            Font(R.font.roboto_medium,FontWeight(400)),
        )
        val regular = FontFamily(
            Font(R.font.roboto_regular,FontWeight(400)),
        )
    }
}
