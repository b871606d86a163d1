/*
 * Lets the user pick a new leverage for the account held in the shared data helper and submit it.
 * ChangeLeverageScreen only hands off to ChangeLeverageView. That view reads the login response
 * and the EU flag to build the allowed leverage list. It keeps three pieces of remembered state:
 * the chosen leverage, whether the picker sheet is open, and whether a request is in flight.
 * Tapping the leverage row opens a bottom sheet, and choosing an item stores it and closes the
 * sheet. The button sends a ChangeLeverageRequest through DrawerViewModel. LiveData observers then
 * either move to the success route, replacing this screen, or clear the in-flight flag and show
 * the error.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.alvevik.ui.compose.home.leverage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvevik.R
import com.alvevik.application.AppSingleton
import com.alvevik.application.AppViewModel
import com.alvevik.payload.req.ChangeLeverageRequest
import com.alvevik.ui.theme.dimen_1dp
import com.alvevik.ui.theme.dimen_12dp
import com.alvevik.ui.theme.dimen_12sp
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_18sp
import com.alvevik.ui.theme.dimen_20dp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_24sp
import com.alvevik.ui.theme.dimen_25dp
import com.alvevik.ui.theme.dimen_28sp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_45dp
import com.alvevik.ui.theme.dimen_5dp
import com.alvevik.ui.theme.dimen_8dp
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.DrawerViewModel
import com.brilaria.ui.theme.dimen_56dp
import com.brilaria.ui.theme.dimen_64dp
import com.brilaria.ui.theme.dimen_72dp

@Composable
fun ChangeLeverageScreen(appViewModel: AppViewModel,navController: NavController) {

    // All inputs and state live in ChangeLeverageView, so this entry point adds nothing beyond
    // forwarding both arguments.
    ChangeLeverageView(appViewModel,navController)

}

@Composable
fun ChangeLeverageView(appViewModel: AppViewModel,navController: NavController) {
    val context = LocalContext.current
    // The account shown and sent in the request is read from this shared helper, and the same
    // object is written back after a successful response.
    val dataHelper = AppSingleton.getInstance().dataHelper
    val model: DrawerViewModel = hiltViewModel()

    val loginResponse = Utils.getLoginResponse(context)
    val eu = Utils.isEu(context)
    val proUser = loginResponse?.data?.user?.proUser

    // EU pro users and every non-EU user get the five choices from 100 to 500. EU users whose
    // proUser is anything but 1 get only 30, including when there is no login response and proUser
    // is null. For example, eu = true and proUser = 0 gives the list ["30"].
    val leverages = if (eu && proUser == 1) {
        listOf("100", "200", "300", "400", "500")
    } else if (!eu) {
        listOf("100", "200", "300", "400", "500")
    } else {
        listOf("30")
    }


    // Writes the account id to standard output on every recomposition; it has no effect on the
    // screen.
    println("dataHelper ------- ${dataHelper.selectedAccountForLeverage.accountId}")

    // The sheet is open only while this is true, and the button uses the pending flag to ignore
    // repeat taps.
    val isShowChangeLeverage = remember { mutableStateOf(false) }
    val isRequestPending = remember { mutableStateOf(false) }
    // The choice starts at the account's current leverage, so nothing is sent until the user picks
    // a different value. The tick is drawn by comparing against the list items, so an account at
    // "50" shows no tick in the list.
    val selectedLeverage= remember { mutableStateOf(dataHelper.selectedAccountForLeverage.leverage) }

    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The sheet is visible only while isShowChangeLeverage is true. Closing it by gesture resets
    // the flag through onDismiss, so the leverage row can open it again.
    com.alvevik.components.sheets.BottomSheet(
        sheetState = sheetState,
        onDismiss = { isShowChangeLeverage.value = false }, showBottomSheet = isShowChangeLeverage.value
    ) {

        Column(modifier = Modifier.padding(horizontal = dimen_24dp, vertical = 0.dp)) {

            Spacer(modifier = Modifier.height(dimen_16dp))

            com.alvevik.components.text.CustomText(
                text = stringResource(R.string.select_leverage),
                color = com.alvevik.components.color.AppColors.text_heading_0d7,
                fontSize = dimen_24sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily(Font(R.font.inter_semibold)),
                lineHeight = dimen_24sp
            )

            Spacer(modifier = Modifier.height(dimen_16dp))

            // One row per allowed leverage, in list order.
            LazyColumn {

                itemsIndexed(leverages) { index, item ->

                    Row(
                        modifier = Modifier
                            .height(dimen_56dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {

                                // The choice is only held on this screen until the button is
                                // pressed; closing the sheet right after means a single tap both
                                // picks and dismisses.
                                selectedLeverage.value = item
                                isShowChangeLeverage.value = false
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Items are shown with an X suffix, so "200" reads as "200X".
                        com.alvevik.components.text.CustomText(
                            text = "${item}X",
                            modifier = Modifier.weight(1f),
                            color = com.alvevik.components.color.AppColors.text_heading_0d7,
                            fontSize = dimen_18sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            lineHeight = dimen_24sp
                        )

                        // Marks the row that matches the current choice; at most one row matches
                        // because the list has no duplicates.
                        if (selectedLeverage.value == item) {
                            Image(
                                painter = painterResource(id = R.mipmap.tick),
                                contentDescription = "",
                                modifier = Modifier.size(dimen_20dp)
                            )
                        }


                    }

                }

            }


        }


    }


    // The observers below are tied to this owner, so they stop delivering when its lifecycle is
    // destroyed.
    val lifecycleOwner = androidx.lifecycle.compose.LocalLifecycleOwner.current


    // Keyed on the ViewModel, so the observers are set up once per model instance.
    LaunchedEffect(key1 = model) {


        // Removing this owner's earlier observers first keeps one callback per event if the effect
        // runs again.
        model.changeLeverageLiveData.removeObservers(lifecycleOwner)
        model.changeLeverageLiveData.observe(lifecycleOwner) {

            if (it != null) {

                // The label is passed exactly as the next flow expects it.
                appViewModel.updateGlobalOperation("TWO FACTOR AUTH")
                // LiveData hands its last value to each new observer, so resetting it to null
                // stops a later observer from navigating again; the null check above skips that
                // reset value.
                model.changeLeverageLiveData.postValue(null)

                // The transaction id from the response is stored on the helper, and the helper is
                // put back on the singleton for the success screen to read.
                dataHelper.transId = it.data.transId
                AppSingleton.getInstance().dataHelper = dataHelper

                // Popping changeLeverage inclusively removes this screen from the back stack, so
                // Back from the success screen does not return here.
                navController.navigate("changeLeverageSuccess") {
                    popUpTo("changeLeverage") {
                        inclusive = true
                    }

                }

            }

        }

        model.apiError.removeObservers(lifecycleOwner)
        model.apiError.observe(lifecycleOwner) {

            // Clearing the flag lets the user retry after a failure, and a null message becomes an
            // empty string before it is shown.
            isRequestPending.value = false
            Utils.showMessage(context, it.orEmpty())

        }


    }





    Column(
        modifier = Modifier
            .background(com.alvevik.components.color.AppColors.background)
            .fillMaxSize()
            .padding(horizontal = dimen_24dp, vertical = 0.dp)
    ) {

        // Taking the remaining height pushes the button to the bottom of the screen.
        Column(modifier = Modifier.weight(1f)) {

            com.alvevik.components.text.CustomText(
                text = stringResource(R.string.change_leverage),
                modifier = Modifier
                    .padding(top = dimen_8dp),
                color = com.alvevik.components.color.AppColors.text_heading_0d7,
                fontSize = dimen_28sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily(Font(R.font.inter_semibold)),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(dimen_32dp))

            Row(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The account row only asks the app ViewModel to show the account
                        // switcher; this screen never changes the selected account itself.
                        appViewModel.updateShowSwitchAccount(true)
                    }
                    .height(dimen_72dp)
                    .border(
                        width = dimen_1dp,
                        color = com.alvevik.components.color.AppColors.border_default,
                        shape = RoundedCornerShape(dimen_12dp)
                    )
                    .padding(horizontal = dimen_16dp, vertical = 0.dp),

                verticalAlignment = Alignment.CenterVertically
            ) {

                Image(
                    painter = painterResource(id = R.mipmap.dealer_logo),
                    contentDescription = "",
                    modifier = Modifier.size(dimen_45dp)
                )

                Spacer(modifier = Modifier.width(dimen_16dp))

                Column(modifier = Modifier.weight(1f)) {


                    // Shows the account id, or an empty line when it is null.
                    com.alvevik.components.text.CustomText(
                        text = dataHelper.selectedAccountForLeverage.accountId.orEmpty(),
                        color = com.alvevik.components.color.AppColors.text_heading_0d7,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        overflow = TextOverflow.Ellipsis,
                        maxLine = 1
                    )

                    Spacer(modifier = Modifier.height(dimen_5dp))

                    // The second line always shows a fixed dash.
                    com.alvevik.components.text.CustomText(
                        text = "-",
                        color = com.alvevik.components.color.AppColors.text_heading_0d7,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        overflow = TextOverflow.Ellipsis,
                        maxLine = 1
                    )
                }
                Image(
                    painter = painterResource(id = R.mipmap.down_arrow),
                    contentDescription = "",
                    modifier = Modifier.size(dimen_25dp)
                )
            }


            Spacer(modifier = Modifier.height(dimen_24dp))

            Row(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Opening the sheet is the only way to change the chosen leverage.
                        isShowChangeLeverage.value=true
                    }
                    .height(dimen_64dp)
                    .background(
                        com.alvevik.components.color.AppColors.input_default,
                        RoundedCornerShape(dimen_12dp)
                    )
                    .padding(horizontal = dimen_16dp, vertical = 0.dp),

                verticalAlignment = Alignment.CenterVertically
            ) {

                Column(modifier = Modifier.weight(1f)) {


                    com.alvevik.components.text.CustomText(
                        text = stringResource(R.string.leverage),
                        color = com.alvevik.components.color.AppColors.text_heading_0d7,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        overflow = TextOverflow.Ellipsis,
                        maxLine = 1
                    )

                    Spacer(modifier = Modifier.height(dimen_5dp))

                    // Reflects the live choice, so it updates as soon as an item is picked in the
                    // sheet.
                    com.alvevik.components.text.CustomText(
                        text = "${selectedLeverage.value}X",
                        color = com.alvevik.components.color.AppColors.text_input_filled,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        overflow = TextOverflow.Ellipsis,
                        maxLine = 1
                    )
                }
                Image(
                    painter = painterResource(id = R.mipmap.down_arrow),
                    contentDescription = "",
                    modifier = Modifier.size(dimen_25dp)
                )
            }


        }


        // The button is always enabled and never shows a loader, so repeat taps are blocked only
        // by the pending flag below.
        com.alvevik.components.customButton.CustomButton(
            text = stringResource(R.string.set_this_leverage),
            enabled = true,
            isLoaderShow = false
        ) {

            // Only send a request when the chosen leverage differs from the account's current one
            if (!isRequestPending.value && dataHelper.selectedAccountForLeverage.leverage!=selectedLeverage.value){

                // Set before the call, so further taps are ignored until an error resets the flag.
                // On success it stays set, because navigation removes this screen.
                isRequestPending.value = true

                // The request combines the chosen leverage with both account identifiers of the
                // selected account; the response arrives through the observers registered above.
                val changeLeverageRequest= ChangeLeverageRequest()
                changeLeverageRequest.leverage=selectedLeverage.value
                changeLeverageRequest.accountId=dataHelper.selectedAccountForLeverage.accountId
                changeLeverageRequest.actAccountId=dataHelper.selectedAccountForLeverage.actAccountId
                model.changeLeverage(changeLeverageRequest)

            }

        }

    }

}
