/*
 * Shows a modal sheet where the user types a username, has it checked against the server after a
 * pause in typing, and can submit it only once the check reports it free. Each keystroke updates
 * local Compose state, which is pushed into a flow that debounces and filters it before calling
 * the view model's check. Replies come back through three LiveData streams observed in one
 * disposable effect. The check result sets the tick and error flags, a successful create triggers
 * a profile fetch, and the fetched profile is handed to the app view model before the sheet
 * closes. Submitting is gated by the valid flag, so a create follows a free check, and closing
 * waits for the profile that follows a successful create.
 */
package com.community.components.bottom_sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.community.R
import com.community.application.SocialViewModel
import com.community.components.colors.AppColors
import com.community.components.progress.Progress
import com.community.components.text.EmptyTextField
import com.community.components.text.CustomText
import com.community.ui.theme.*
import com.community.viewModels.SocialCommunityViewModel
import com.brilaria.models.response.CheckUsernameResponse
import com.community.models.response.CreateUsernameResponse
import com.community.models.response.UserProfileResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("UnrememberedMutableState", "CoroutineCreationDuringComposition")
@Composable
fun CreateUsernameBottomSheet(
    appViewModel: SocialViewModel,
    communityViewModel: SocialCommunityViewModel,
    onDismiss: () -> Unit,
    onContinue: () -> Unit
) {

    // With skipPartiallyExpanded the sheet has only expanded and hidden states, so it opens at
    // full height.
    val bottomSheet = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val scope = rememberCoroutineScope()
    val context = (LocalContext.current as Context)
    loadEmojis(context)
    // Read by the UI and by the LiveData observer below; the observer reads through the state
    // delegate, so it sees the current text rather than the text present when the effect started.
    var username by remember { mutableStateOf("") }
    val painter = painterResource(id = R.mipmap.round_tick)
    // isUserNameValid drives the tick icon and enables Continue, and errorMsg shows the taken
    // message; every place that sets one of them true sets the other false, so both are never
    // shown together.
    var isUserNameValid by remember { mutableStateOf(false) }
    var errorMsg by remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // loading covers the check request and switches the trailing icon to a spinner; createLoading
    // covers the create request and drives Progress.
    val loading = communityViewModel.isLoading
    val createLoading = communityViewModel.isCreateLoading


    // Remembered so the same flow survives recomposition and the collector started once below
    // keeps reading it; its initial empty value is dropped by the filter.
    val searchText = remember { MutableStateFlow("") }

    // Update searchText when username changes
    LaunchedEffect(username) {
        // Keyed on username, so each edit restarts this effect and emits the new text; a StateFlow
        // ignores an emit equal to its current value.
        searchText.emit(username)
    }

    // Debounce search input
    LaunchedEffect(Unit) {
        // Waits for 500 ms without typing and drops empty text, which is handled during
        // composition instead. collectLatest cancels an unfinished handler when a newer query
        // arrives. A name typed again after clearing the field is checked again.
        searchText
            .debounce(500L)
            .filter { query -> query.isNotEmpty() }
            .collectLatest { query ->
                if(query.length > 3){
                    // Example: typing "abcd" and pausing 500 ms sends one check for "abcd"; typing
                    // "abcde" before the pause ends sends only "abcde".
                    communityViewModel.checkUsername(query)
                }else{
                    // Names of one to three characters are never sent; for "abc" the flags are
                    // just cleared, so Continue stays disabled and no error shows.
                    isUserNameValid = false
                    errorMsg = false
                }
            }
    }

    // Shown for the create request, separately from the inline spinner used during the check.
    Progress(isLoading = createLoading)


    // Written during composition, so an earlier tick or error is hidden while a new check runs.
    if(loading){
        isUserNameValid = false
        errorMsg = false
    }

    // Empty text is filtered out of the flow, so no check or reset arrives for it; clearing the
    // flags here is what removes the tick and error once the field is emptied.
    if(username.isEmpty()){
        isUserNameValid = false
        errorMsg = false

    }



    // Keyed on the LiveData instance, so these observers are attached once per instance rather
    // than on every recomposition. They are bound to the lifecycle owner and removed when the sheet
    // leaves composition, so a sheet shown again adds no second set.
    DisposableEffect(communityViewModel.usernameLiveData) {
        // An info of "OK" is treated as the name being taken and shows the error; any other value
        // is treated as the name being free.
        val usernameObserver = Observer<CheckUsernameResponse> { response ->
            if (response.info == "OK") {
                isUserNameValid = false
                errorMsg = true
            } else {
                isUserNameValid = true
                errorMsg = false
                // A reply can arrive after the user has shortened the text, so a free result is
                // dropped when the current name has three characters or fewer. Example: the check
                // for "abcd" comes back free after the user deleted back to "abc", and no tick
                // appears.
                if(username.length <= 3){
                    isUserNameValid = false
                    errorMsg = false
                }
            }
        }
        communityViewModel.usernameLiveData.observe(lifecycleOwner, usernameObserver)

        // Handles the reply to createUsername; only "OK" moves on to fetching the profile, and any
        // other reply leaves the sheet open with no message.
        val createObserver = Observer<CreateUsernameResponse> {
            if (it.info == "OK") {
                communityViewModel.fetchUserProfile()
            }
        }
        communityViewModel.createUsernameLiveData.observe(lifecycleOwner, createObserver)
        // Last step of the chain: the profile is stored in the app view model, the caller's
        // onContinue runs, then the sheet closes. It runs for any value delivered on
        // userProfileLiveData while attached, not only one caused by the create above.
        val profileObserver = Observer<UserProfileResponse> {
            appViewModel.updateUserProfileResponse(it)
            onContinue()
            // hide suspends until the sheet's animation ends, so it is launched in the
            // composition's scope; onDismiss is called before it starts.
            scope.launch {
                onDismiss.invoke()
                bottomSheet.hide()
            }
        }
        communityViewModel.userProfileLiveData.observe(lifecycleOwner, profileObserver)
        // Only this sheet's own observers: the welcome sheet observes the same view model and owner.
        onDispose {
            communityViewModel.usernameLiveData.removeObserver(usernameObserver)
            communityViewModel.createUsernameLiveData.removeObserver(createObserver)
            communityViewModel.userProfileLiveData.removeObserver(profileObserver)
        }
    }

    // Bottom sheet UI
    BottomSheet(sheetState = bottomSheet, onDismiss = {
        scope.launch {
            // Same close sequence as the profile observer, used when the user dismisses the sheet
            // directly.
            onDismiss.invoke()
            bottomSheet.hide()
        }
    },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(AppColors.Factory.background),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = dimen_24dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(modifier = Modifier.height(dimen_40dp))

                    CustomText(
                        stringResource(id = R.string.create_username),
                        textColor = AppColors.Factory.white,
                        fontWeight = FontWeight.W400,
                        fontSize = dimen_20sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        textOverflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    Spacer(modifier = Modifier.height(dimen_20dp))

                    CustomText(
                        stringResource(id = R.string.this_is_how_other_traders_will_recognize),
                        textColor = AppColors.Factory.white,
                        fontWeight = FontWeight.W400,
                        fontSize = dimen_16sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        textOverflow = TextOverflow.Ellipsis,
                        maxLines = 20,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(dimen_30dp))



                    // Edits only update username; checking is left to the debounced flow, so no
                    // request is sent per keystroke.
                    EmptyTextField(
                        placeHolder = stringResource(id = R.string.type_username),
                        fieldValue = username,
                        colors = TextFieldDefaults.colors(
                            cursorColor = AppColors.Factory.theme,
                            unfocusedPlaceholderColor = AppColors.Factory.input_border_color,
                            focusedPlaceholderColor = AppColors.Factory.input_border_color,
                            focusedContainerColor = AppColors.Factory.background,
                            unfocusedContainerColor = AppColors.Factory.background,
                            unfocusedIndicatorColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                        ),
                        onValueChange = { newText ->
                            username = newText
                        },
                        isNext = false,
                        isSingleLine = true,
                        trailingIcon = {
                            if (loading)
                                CircularProgressIndicator(modifier = Modifier.width(dimen_24dp).height(dimen_24dp))
                            else {
                                // The tick shows only when no check is running and the last reply
                                // marked the name free; otherwise the slot stays empty.
                                if (isUserNameValid)
                                    Image(
                                        painter, "", modifier = Modifier
                                            .width(dimen_24dp)
                                            .height(dimen_24dp)
                                    )
                            }
                        }
                    )


                    // Set only by an "OK" check reply, and cleared by loading, empty text, short
                    // names and a free reply.
                    if (errorMsg) {
                        Spacer(modifier = Modifier.height(dimen_5dp))

                        CustomText(
                            stringResource(id = R.string.username_already_taken),
                            textColor = AppColors.Factory.text_loss,
                            fontWeight = FontWeight.W400,
                            fontSize = dimen_12sp,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            textOverflow = TextOverflow.Ellipsis,
                            maxLines = 20
                        )
                    }

                    Spacer(modifier = Modifier.height(dimen_30dp))

                    // Always clickable; both its look (theme colour, or the same at 25% alpha) and
                    // the guard in its click handler follow isUserNameValid.
                    Column(
                        modifier = Modifier
                            .background(
                                color = if (isUserNameValid) AppColors.Factory.theme
                                else AppColors.Factory.theme.copy(alpha = 0.25F),
                                shape = RoundedCornerShape(dimen_8dp)
                            )
                            .fillMaxWidth()
                            .height(dimen_50dp)
                            .clickable {
                                // A tap while invalid does nothing; a valid tap starts the create
                                // request, whose reply createObserver handles.
                                if (isUserNameValid) {
                                    communityViewModel.createUsername(username)
                                }
                            },
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        // The label dims with the same flag as the button background.
                        CustomText(
                            stringResource(id = R.string._continue),
                            textColor = if (isUserNameValid) AppColors.Factory.white else AppColors.Factory.white.copy(
                                alpha = 0.25F
                            ),
                            fontWeight = FontWeight.W400,
                            fontSize = dimen_16sp,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            textOverflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    Spacer(modifier = Modifier.height(dimen_30dp))
                }
            }
        })


}
