/*
 * Shows a searchable list of countries that SignupViewModel delivers through countriesLiveData. A
 * LaunchedEffect registers LiveData observers that copy each response into remembered state or
 * show an API error message, and Compose redraws from that state. The header switches between a
 * title and a search field, and typing filters the full list by name prefix into a separate state
 * holder. The list then shows either the full or the filtered data, depending on whether the
 * search text is empty, and CountriesRow draws each entry.
 */
package com.alvevik.ui.compose.auth.signup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController

import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.components.progress.Progress
import com.alvevik.components.text.CustomText
import com.alvevik.components.textfield.SearchTextField
import com.alvevik.payload.res.CountriesData
import com.alvevik.payload.res.CountriesResponse
import com.alvevik.ui.theme.dimen_10dp
import com.alvevik.ui.theme.dimen_14sp
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_20dp
import com.alvevik.ui.theme.dimen_20sp
import com.alvevik.ui.theme.dimen_24sp
import com.alvevik.ui.theme.dimen_30dp
import com.alvevik.ui.theme.dimen_5dp
import com.alvevik.ui.theme.dimen_70dp
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.SignupViewModel

@Composable
fun CountryListScreen(
    navController: NavController
) {
    val viewModel: SignupViewModel = hiltViewModel()
    val mlifecycleOwner = LocalLifecycleOwner.current

    // Holds the last delivered response and is the source for both the unfiltered list and the
    // search filter. Until the LiveData emits, it is a default-constructed CountriesResponse.
    val countriesResponse = remember { mutableStateOf(CountriesResponse()) }
    val countriesStoreResponse = remember { mutableStateOf(CountriesResponse()) }
    // Only its data field is reassigned on each keystroke and the state object itself is not
    // replaced, so the redraw that shows the filtered list comes from the searchText change that
    // is read when the list is chosen below.
    val filterCountriesResponse = remember { mutableStateOf(CountriesResponse()) }
    val progressBar = remember { mutableStateOf(false) }
    val isShowSearch = remember { mutableStateOf(false) }
    val searchText = remember { mutableStateOf("") }
    val context = LocalContext.current

    // Runs once when the screen enters composition and clears any loading indicator.
    LaunchedEffect(Unit) {
        progressBar.value = false
    }

    // Keyed on viewModel, so the observers are added once per view model instance rather than on
    // every recomposition. Because observe ties them to the lifecycle owner, they receive values
    // only while it is at least started and are removed when it is destroyed.
    LaunchedEffect(key1 = viewModel) {
        viewModel.countriesLiveData.observe(mlifecycleOwner) { response ->
            response?.let {
                progressBar.value = false
                countriesResponse.value = it
                countriesStoreResponse.value = it
            }
        }

        // Errors stop the loading indicator and are shown through Utils.showMessage with the
        // context captured at composition.
        viewModel.apiError.observe(mlifecycleOwner) { error ->
            error?.let {
                progressBar.value = false
                Utils.showMessage(context, it)
            }
        }
    }

    // The Progress overlay is drawn only while progressBar is true.
    if (progressBar.value) {
        Progress(progressBar.value)
    }

    Column(
        modifier = Modifier
            .background(AppColors.background)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val imgBack = painterResource(id = R.mipmap.back)
        val imgSearch = painterResource(id = R.mipmap.search)
        val imgClose = painterResource(id = R.mipmap.validate_cross)

        // Used by the back button's clickable; with indication set to null, taps show no ripple.
        val mInteractionSource = remember { MutableInteractionSource() }


        Row(
            modifier = Modifier
                .height(dimen_70dp)
                .padding(
                    start = dimen_16dp,
                    top = dimen_16dp,
                    end = dimen_16dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier
                    .size(dimen_30dp)
                    .clickable(interactionSource = mInteractionSource, indication = null) {
                        // Returns to the previous destination on the navigation back stack.
                        navController.popBackStack()
                    },
                painter = imgBack, contentDescription = ""
            )

            // weight(1f) gives the title or the search field all the width left between the two
            // icons.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.Top
            ) {
                if (isShowSearch.value) {
                    SearchTextField(
                        searchText.value,
                        onValueChange = { text ->
                            searchText.value = text
                            filterCountriesResponse.value.data = countriesResponse.value.data.filter {
                                it.name.startsWith(text,true)
                            }
                        }
                    )
                }else{
                    Spacer(modifier = Modifier.width(dimen_5dp))

                    CustomText(
                        text = stringResource(id = R.string.countries),
                        color = AppColors.text_heading,
                        fontSize = dimen_24sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_light)),
                        textAlign = TextAlign.Center
                    )
                }
            }

            val mInteractionSource1 = remember { MutableInteractionSource() }
            // A close icon is shown while the search field is open and a search icon otherwise.
            // Tapping it flips isShowSearch, which swaps the header content between the title and
            // the field.
            val resId = if (isShowSearch.value) imgClose else imgSearch
            Image(
                modifier = Modifier
                    .size(dimen_20dp)
                    .clickable(interactionSource = mInteractionSource1, indication = null) {
                        isShowSearch.value = !isShowSearch.value
                    },
                painter = resId, contentDescription = ""
            )
        }


        // Nothing is listed below the header until a response with non-empty data arrives.
        if (countriesResponse.value.data.isNotEmpty()) {
            // An empty search text shows the full list even if filterCountriesResponse still holds
            // an older result. Any other text shows the filtered data, which is empty when no name
            // matches.
            val data = if (searchText.value.isEmpty()) countriesResponse.value.data else filterCountriesResponse.value.data
            // LazyColumn composes only the rows in view, each drawn as a CountriesRow.
            LazyColumn(
                modifier = Modifier.padding(horizontal = dimen_16dp),
                content = {
                    itemsIndexed(
                        data
                    ) { _, item ->
                        CountriesRow(item, navController)
                    }
                }
            )
        }
    }
}

/**
 * Draws one country in a row: its name takes the remaining width through weight(1f), and the iso2
 * code follows at the right end in the primary button color.
 */
@Composable
fun CountriesRow(
    countriesData: CountriesData,
    navController: NavController
) {
    val mInteractionSource1 = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .clickable(interactionSource = mInteractionSource1, indication = null) {
            }
            .padding(vertical = dimen_10dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Spacer(modifier = Modifier.width(dimen_10dp))
        CustomText(
            text = countriesData.name,
            modifier = Modifier.weight(1f ),
            color = AppColors.text_heading,
            fontSize = dimen_20sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_light))
        )
        CustomText(
            text = countriesData.iso2,
            color = AppColors.button_primary_button,
            fontSize = dimen_14sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_light))
        )
    }
}
