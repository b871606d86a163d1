/*
 * Builds the items of a lazy country list from filteredCountries, with one entry per element
 * showing a flag, a name and a thin divider below it. The class keeps no state of its own. The
 * dial code, both selected indexes, the mobile flag, the chosen country name and code, and the
 * sheet visibility are all state holders owned by the caller. Each row passes those holders, along
 * with the coroutine scope, the sheet state and its own index, to CountrySelectedAction, which
 * runs on tap. The file-wide opt-in covers the experimental Material3 SheetState type.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.alvevik.ui.compose.auth.signup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.payload.res.CountriesData
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_18sp
import com.alvevik.ui.theme.dimen_1dp
import com.alvevik.ui.theme.dimen_56dp
import com.alvevik.ui.theme.dimen_8dp
import kotlinx.coroutines.CoroutineScope

// Country picker list: one clickable row (flag and name) per country, followed by a divider.
internal class SignupLazyListContent(private val filteredCountries: SnapshotStateList<CountriesData>, private val scope: CoroutineScope, private val dialCode: MutableState<String>, private val selectedIndex: MutableIntState, private val isMobile: MutableState<Boolean>, private val selectedIndexForC: MutableIntState, private val selectedCountry: MutableState<String>, private val selectedCountryCode: MutableState<String>, private val filteredFinalCountries: List<CountriesData>, private val showCountrySheet: MutableState<Boolean>, private val sheetState: SheetState) : Function1<LazyListScope, Unit> {
    /**
     * Called as the lazy list's content block, it only registers items. The rows themselves are
     * composed later, as they scroll into view.
     */
    override fun invoke(listScope: LazyListScope) {
        // No key is given, so items are tracked by position. The index is the row's current place
        // in filteredCountries, for example 0 for the first match of a filter, not its place in
        // filteredFinalCountries.
        listScope.itemsIndexed(filteredCountries) { index, country ->
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Each row gets its own CountrySelectedAction that captures that row's index. The whole
                // 56dp-high row is the touch target.
                Row(modifier = Modifier.fillMaxWidth().clickable(onClick = CountrySelectedAction(scope, filteredCountries, index, dialCode, selectedIndex, isMobile, selectedIndexForC, selectedCountry, selectedCountryCode, filteredFinalCountries, showCountrySheet, sheetState)).height(dimen_56dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    CustomText(text = country.flagIcon, color = AppColors.Factory.text_heading, textSize = dimen_18sp, fontWeight = FontWeight.W400, fontFamily = FontFamily(Font(R.font.inter_light)))
                    Spacer(Modifier.width(dimen_8dp))
                    CustomText(text = country.name, modifier = Modifier, color = AppColors.Factory.text_heading, textSize = dimen_16sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.inter_medium)))
                }
                // Sits outside the Row, so the 1dp divider is drawn below each row but is not part
                // of the clickable area.
                Spacer(Modifier.background(AppColors.Factory.border_default).fillMaxWidth().height(dimen_1dp))
            }
        }
    }
}
