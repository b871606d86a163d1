/*
 * Draws one tappable country row for a lazy list, with the country name filling the free width and
 * a checkbox image on the right showing whether the country is selected. Each composition builds a
 * CountryTapHandler from the same shared lists. A tap goes through that handler, which changes the
 * selection and then calls onTap. The row itself only reads selectedCountriesList to choose the
 * checkbox image. The handler keeps selectedNames, the observable snapshot list, in step with that
 * list.
 */
package com.alvevik.ui.compose.home.insights

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.payload.res.CountriesData
import com.alvevik.ui.theme.dimen_14sp
import com.alvevik.ui.theme.dimen_22dp
import com.alvevik.ui.theme.dimen_50dp

class CountryRowContent(
    private val items: List<CountriesData>,
    private val selectedNames: SnapshotStateList<String>,
    private val selectedCountriesList: MutableList<String>,
    private val filteredCountries: SnapshotStateList<CountriesData>,
    private val onTap: () -> Unit
) {
    /**
     * Renders items[index]. The same index goes to the tap handler, which reads filteredCountries
     * at that index, so both lists must hold the same country at each position.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val country = items[index]
        // Remembered so one interaction source lasts across recompositions. Because indication is
        // null below, taps show no ripple or other visual feedback.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = CountryTapHandler(
                        selectedNames,
                        country,
                        selectedCountriesList,
                        filteredCountries,
                        index,
                        onTap
                    )
                )
                .height(dimen_50dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomText(
                country.name, Modifier.weight(1f), AppColors.text_heading, dimen_14sp,
                FontWeight.W500,
                FontFamily(Font(R.font.inter_medium))
            )
            // indexOf returns -1 when the name is absent, so any position of 0 or more means the
            // country is selected and gets the filled box.
            val painter = if (selectedCountriesList.indexOf(country.name) > -1) {
                painterResource(R.mipmap.filled_checkbox)
            } else {
                painterResource(R.mipmap.empty_checkbox)
            }
            Image(
                painter = painter,
                contentDescription = "", modifier = Modifier.size(dimen_22dp)
            )
        }
    }
}
