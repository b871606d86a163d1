/*
 * Runs a username picker screen in Compose. Typed text goes into a StateFlow that is debounced by
 * 500ms and sent to checkUsername once it is longer than three characters. The usernameLiveData
 * reply sets the valid and error flags, which enable the button and show the error text. Tapping
 * the enabled button sets createRequested and calls createUsername. An "OK" reply then triggers
 * fetchUserProfile, and the profile reply stores the username, updates appViewModel and navigates
 * to "CreateUserNameSuccess". All three LiveData observers are added in one DisposableEffect and
 * removed when it is disposed.
 */
package com.community.view.authorized.social.create_username

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.community.R
import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.components.button.SolidButton
import com.community.components.colors.AppColors
import com.community.components.progress.Progress
import com.community.components.text.ZuluText
import com.community.components.textFields.CustomUserTextField
import com.community.ui.theme.*
import com.community.viewModels.SocialCommunityViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter

@Composable
fun CreateUserNameStepTwoScreen(
    navController: NavController,
    globalNavController: NavController,
    appViewModel: SocialViewModel
) {
    // Passes the same three arguments straight through, so both functions take identical
    // parameters.
    CreateUserNameStepTwoView(navController,globalNavController,appViewModel)
}

@Composable
fun CreateUserNameStepTwoView(
    navController: NavController,
    globalNavController: NavController,
    appViewModel: SocialViewModel
) {
    val painter= painterResource(R.mipmap.createuser_icon)
    val backPainter= painterResource(R.mipmap.back_icon)

    // Holds the typed text. It feeds the query flow, the length checks in the observers and the
    // final createUsername and setUsername calls.
    val username = remember { mutableStateOf("") }
    val communityViewModel: SocialCommunityViewModel = hiltViewModel()
    val loading = communityViewModel.isLoading
    // Drives the button's state and is checked again inside onClick, so the button can only create
    // a name while this is true.
    val isUserNameValid=remember { mutableStateOf(false) }
    // When true, the field is drawn in its error style and the username_error text appears below
    // it.
    val errorMsg=remember { mutableStateOf(false) }
    // Gates the create and profile observers so that only replies following a button tap lead to
    // fetching the profile and navigating.
    val createRequested=remember { mutableStateOf(false) }
    // Obtain the lifecycleOwner from the current CompositionLocal
    val lifecycleOwner = LocalLifecycleOwner.current
    val createLoading=communityViewModel
        .isCreateLoading

    // Remembered so that recompositions keep one flow instance and the single collector below
    // keeps receiving values.
    val query = remember { MutableStateFlow("") } // Store query as StateFlow

    // 🔥 Observe changes in `username.value` and update StateFlow
    LaunchedEffect(username.value) {
        // This effect is keyed on the text, so it restarts and emits the new value on every edit.
        query.emit(username.value) // Update flow when search changes
    }
    // Keyed on Unit, so there is one collector for the screen's lifetime. Typing "abcd" and
    // pausing 500ms triggers one check. The StateFlow itself drops repeated values, so clearing
    // the field and retyping "abcd" checks again.
    LaunchedEffect(Unit) {
        query
            .debounce(500) // Wait 500ms before triggering
            .filter { it.isNotEmpty() } // Ignore empty queries
            .collectLatest { searchValue ->
                if(searchValue.length>3){
                    communityViewModel.checkUsername(searchValue) // 🔥 API call
                }else{
                    isUserNameValid.value=false
                    errorMsg.value=false
                }

            }
    }
    // Evaluated on every recomposition. While a check is loading, the button is disabled and no
    // error is shown until the reply arrives.
    if(loading){
        isUserNameValid.value=false
        errorMsg.value=false
    }
    // Handles the cleared field here, because the debounced flow filters out empty strings and
    // never reaches the reset branch for them.
    if(username.value.length==0){
        isUserNameValid.value=false
        errorMsg.value=false
    }

    Progress(isLoading = createLoading)
    // Keyed on the LiveData object, so the observers are registered once and not re-added on each
    // recomposition.
    DisposableEffect(communityViewModel.usernameLiveData){
        communityViewModel.usernameLiveData.observe(lifecycleOwner){ it ->

            if(it.info == "OK"){
                isUserNameValid.value=false
                errorMsg.value=true
            }  else {
                isUserNameValid.value=true
                errorMsg.value=false

                // Rechecks the current text, since the reply can arrive after the user has
                // shortened the name to three or fewer characters.
                if(username.value.length<=3){
                    isUserNameValid.value=false
                    errorMsg.value=false
                }
            }

        }
        // Without the createRequested gate, a value already held by the LiveData would be
        // delivered on observe and fetch the profile without a tap.
        communityViewModel.createUsernameLiveData.observe(lifecycleOwner){ it ->

            if(it.info == "OK" && createRequested.value){

                communityViewModel.fetchUserProfile()
            }

        }

        // The flag is cleared first, so a later profile emission cannot store the name and
        // navigate a second time. `it!!` throws if the value is null.
        communityViewModel.userProfileLiveData.observe(lifecycleOwner){ it ->
            if(createRequested.value){
                createRequested.value=false
                SocialSingleton.getInstance().setUsername(username.value)
                appViewModel.updateUserProfileResponse(it!!)
                navController.navigate("CreateUserNameSuccess")
            }
        }

        // Removes every observer tied to this lifecycleOwner on the three LiveData objects.
        onDispose {
            communityViewModel.usernameLiveData.removeObservers(lifecycleOwner)
            communityViewModel.createUsernameLiveData.removeObservers(lifecycleOwner)
            communityViewModel.userProfileLiveData.removeObservers(lifecycleOwner)
        }
    }


    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()) // Make the screen scrollable
            .background(color = AppColors.Factory.background)
            .padding(dimen_16dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painter,
            contentDescription = "back",
            modifier = Modifier
                .padding(top = dimen_24dp)
                .size(dimen_100dp)
        )

        ZuluText(
            text = stringResource(R.string.create_username),
            modifier = Modifier
                .padding(top = dimen_24dp)
                .fillMaxWidth(),
            textColor = AppColors.Factory.text_heading,
            fontSize = dimen_24sp,
            fontWeight = FontWeight.W600,
            font= FontFamily(Font(R.font.inter_bold)),
        )

        ZuluText(
            text = stringResource(R.string.pick_a_unique_username),
            modifier = Modifier
                .padding(top = dimen_8dp, bottom = dimen_32dp)
                .fillMaxWidth(),
            textColor = AppColors.Factory.text_subheading,
            fontSize = dimen_16sp,
            fontWeight = FontWeight.W400,
            font= FontFamily(Font(R.font.inter_regular)),
        )

        CustomUserTextField(
            value = username.value,
            label = "Enter username",
            isLoading = loading,
            prefixIcon = painterResource(id = R.mipmap.profile_user),
            onValueChange = { username.value = it },
            isError = errorMsg.value,
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done,
            onTrailingClick = {
                username.value = ""
                            } // Clear the search field
        )
        // Shown only while errorMsg is true, which is set by an "OK" check reply.
        if(errorMsg.value){
            ZuluText(
                text = stringResource(R.string.username_error),
                modifier = Modifier
                    .padding(top = dimen_8dp)
                    .fillMaxWidth(),
                textColor = AppColors.Factory.text_loss,
                fontSize = dimen_12sp,
                fontWeight = FontWeight.W400,
                font= FontFamily(Font(R.font.inter_regular)),


            )
        }

        // Spacer to push the button down
        Spacer(modifier = Modifier.weight(1f))
        // Its state mirrors isUserNameValid, which becomes true only after a non-"OK" check reply
        // for a name longer than three characters.
        SolidButton(
            modifier = Modifier
                .padding(top = dimen_60dp)
                .fillMaxWidth()
                .height(
                    dimen_50dp
                ),
            state = isUserNameValid.value,
            title = stringResource(R.string.create_username),
            onClick = {
                if(isUserNameValid.value){
                    // Set before the call so that the createUsername reply observer sees the
                    // request when the reply arrives.
                    createRequested.value=true
                    communityViewModel.createUsername(username.value)
                }

            }

        )


    }}
@Preview(showSystemUi = false, showBackground = false)
@Composable
fun PreviewCreateUserNameStepTwoScreen() {

    val navController= rememberNavController()

}
