/*
 * Builds the edit-profile screen, where an image from the camera or the gallery is uploaded at
 * once as a multipart "header" or "avatar" part, and the text fields are sent together by the
 * update button. EditProfileScreen keeps all form, progress and sheet state in remembered
 * MutableState holders. It hands those same holders to the LiveData observers and the list item
 * lambdas, so a view-model result rewrites exactly what the layout reads.
 * onBottomSheetOptionPressed starts the camera for entry 0 or the picker for entry 1, and each
 * launcher's callback uploads the chosen file. HeaderEditContent only draws and reports taps;
 * which image it swaps in depends on the progress flags set before the upload.
 */
package com.community.view.authorized.social.profile

import android.content.Context
import android.net.Uri
import android.text.Spanned
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.community.R
import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.components.bottom_sheet.BottomSheet
import com.community.components.button.SolidButton
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.models.local.UriPostModel
import com.community.models.response.Account
import com.community.models.response.CountriesData
import com.community.models.response.UserDetails
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_24dp
import com.community.utils.Utils
import com.community.view.authorized.social.posts.createFileFromContentUri
import com.community.viewModels.SocialPostsViewModel
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Edit profile (route "editProfile"): header and avatar (each replaced from the camera or the
 * gallery and uploaded at once), then first/last name, username, country, email and about, sent
 * with "update". The account shown is dataHelper.userAccount, set by the profile before navigating.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditProfileScreen(navController: NavController, globalNavController: NavController, appViewModel: SocialViewModel) {
    val postsViewModel = hiltViewModel<SocialPostsViewModel>()
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    val dataHelper = SocialSingleton.instance.dataHelper
    // Seeded once from dataHelper.userAccount; remember keeps it across recompositions but not
    // across configuration changes, so the account must already be set before this screen is
    // shown.
    val userAccount = remember { mutableStateOf(dataHelper.userAccount) }
    val media = remember { mutableStateListOf<UriPostModel>() }
    val isHeaderProgress = remember { mutableStateOf(false) }
    val isProfileProgress = remember { mutableStateOf(false) }
    val isHeaderEdited = remember { mutableStateOf(false) }
    val isProfileEdited = remember { mutableStateOf(false) }
    val isShowBottomSheet = remember { mutableStateOf(false) }
    // Holds the camera target as a string between launching TakePicture and its result, since that
    // contract only returns a Boolean.
    val capturedUri = remember { mutableStateOf("") }
    val profileData = remember { mutableStateOf<UserDetails?>(null) }
    val userName = remember { mutableStateOf(userAccount.value.username) }
    val firstName = remember { mutableStateOf("") }
    val lastName = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val phoneCode = remember { mutableStateOf("") }
    val phoneNumber = remember { mutableStateOf("") }
    val country = remember { mutableStateOf(CountriesData()) }
    val countries = remember { mutableStateOf<List<CountriesData>>(emptyList()) }
    // The stored note is HTML; FROM_HTML_MODE_COMPACT turns it into styled text for the about
    // field, and it is sent back later as plain text.
    val aboutUs = remember { mutableStateOf<Spanned>(HtmlCompat.fromHtml(userAccount.value.note, HtmlCompat.FROM_HTML_MODE_COMPACT)) }
    val userData = appViewModel.globalLoggedInUserData.collectAsState()
    // skipPartiallyExpanded makes the image-source sheet open straight to full height.
    val bottomSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // A picked or taken image replaces the header or the avatar, whichever the sheet was opened for.
    val onImage = { uri: Uri ->
        media.clear()
        media.add(UriPostModel(uri))
        isHeaderProgress.value = isHeaderEdited.value
        isProfileProgress.value = isProfileEdited.value
        val file = createFileFromContentUri(uri, context)
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart(if (isHeaderEdited.value) "header" else "avatar", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
            .build()
        postsViewModel.updateProfile(body, dataHelper.federationId)
    }
    // The photo is written to the Uri created in onBottomSheetOptionPressed; only a true result
    // uploads it, and a cancelled capture leaves the current image untouched.
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) onImage(capturedUri.value.toUri())
    }
    // A null Uri means the picker was dismissed, so nothing is uploaded.
    val imageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let { onImage(it) }
    }

    // Keyed on the view model, so the observers are registered once for it and not on every
    // recomposition; they are bound to the screen's lifecycle owner.
    LaunchedEffect(postsViewModel) {
        // Gets the media list and all four progress and edited flags that onImage sets before an
        // upload, so the result of an upload can reach that state.
        postsViewModel.updateProfileLiveData.observe(owner, Observer(ProfileUpdateHandler(
            postsViewModel, dataHelper, media, isProfileProgress, userAccount, isHeaderProgress, isProfileEdited, isHeaderEdited, context
        )))
        postsViewModel.personalProfileLiveData.observe(owner, Observer(SocialProfileUpdated(appViewModel)))
        postsViewModel.countriesLiveData.observe(owner, Observer(CountriesLoaded(countries, userData, postsViewModel)))
        postsViewModel.userDetailsResponseLiveData.observe(owner, Observer(UserDetailsLoaded(
            profileData, userName, firstName, lastName, country, countries, phoneCode, phoneNumber, email
        )))
        postsViewModel.apiError.observe(owner, Observer(ProfileErrorHandler(
            isProfileProgress, isHeaderProgress, isProfileEdited, isHeaderEdited, media, context
        )))
        // The countries request runs only after the countries observer is attached, so its result
        // is not missed.
        postsViewModel.getCountriesList(appViewModel)
    }
    // Unit key: the screen state is set true once on entry, and the returned ScreenStateDisposer
    // is what runs when the screen leaves composition.
    DisposableEffect(Unit) {
        appViewModel.updateScreenState(true)
        ScreenStateDisposer(appViewModel)
    }

    if (isShowBottomSheet.value) {
        BottomSheet(bottomSheet, {
            // Dismissing the sheet runs the reset in the remembered scope; the edited flags decide
            // which image an upload replaces, so a stale flag would send the next image to the
            // wrong part.
            scope.launch { resetEditStateAndHideSheet(isShowBottomSheet, isProfileEdited, isHeaderEdited, bottomSheet) }
        }) {
            Column(modifier = Modifier.fillMaxWidth().background(AppColors.background).padding(vertical = dimen_10dp)) {
                // Each entry's index is its action number: 0 for taking a photo, 1 for the photo
                // library, the same numbers onBottomSheetOptionPressed switches on.
                listOf(R.string.take_photo to R.mipmap.camera, R.string.photo_library to R.mipmap.media).forEachIndexed { index, (title, icon) ->
                    val onTap = BottomSheetOptionAction(scope, index, isShowBottomSheet, bottomSheet, context, capturedUri, takePictureLauncher, imageLauncher)
                    Row(modifier = Modifier.fillMaxWidth().clickable { onTap() }.padding(horizontal = 30.dp, vertical = 15.dp)) {
                        Image(painterResource(icon), null, modifier = Modifier.size(25.dp))
                        Spacer(modifier = Modifier.width(15.dp))
                        ZuluText(text = stringResource(title), fontSize = dimen_16sp)
                    }
                }
            }
        }
    }

    // The list takes the remaining height via weight(1f), which keeps the update button pinned
    // below it.
    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        LazyColumn(modifier = Modifier.weight(1f)) {
            item {
                // remember keeps one lambda instance for the item, which is then invoked with the
                // item scope; since it captures MutableState holders rather than values, it still
                // reads current state.
                remember {
                    EditProfileItemLambda(media, navController, userAccount, isHeaderProgress, isProfileProgress, isHeaderEdited, isProfileEdited, isShowBottomSheet)
                }(this)
            }
            // The fields item receives the same holders the update button reads, so whatever the
            // user types there is what gets sent.
            item { remember { EditProfileFieldsItem(userName, country, email, aboutUs, firstName, lastName) }(this) }
        }
        // The button is enabled only while the first name has non-blank text; for example "  "
        // keeps it disabled.
        SolidButton(Modifier.fillMaxWidth().padding(dimen_16dp), firstName.value.isNotBlank(), stringResource(R.string.update)) {
            // Only first and last name, email, the country's iso2 and the about text are sent; the
            // image parts travel separately through onImage.
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("first_name", firstName.value)
                .addFormDataPart("last_name", lastName.value)
                .addFormDataPart("email", email.value)
                .addFormDataPart("iso2_country", country.value.iso2)
                .addFormDataPart("note", aboutUs.value.toString())
                .build()
            // Goes through the same updateProfile call as the image uploads, so the same
            // profile-update observer handles its result.
            postsViewModel.updateProfile(body, dataHelper.federationId)
        }
    }
}

/**
 * The top of the edit profile screen: back arrow, the header image and the avatar, each with an
 * edit badge; [onEdit] gets 0 for the header and 1 for the avatar. [uri] is a newly picked image
 * shown in place of the one being replaced while it uploads.
 */
@Composable
fun HeaderEditContent(
    navController: NavController,
    modifier: Modifier,
    account: Account?,
    isHeaderProgress: MutableState<Boolean>,
    isProfileProgress: MutableState<Boolean>,
    uri: Uri?,
    onEdit: (Int) -> Unit
) {
    // With 230dp outer height and a 96dp avatar aligned to the bottom, the avatar spans 134dp to
    // 230dp and overlaps the 180dp header by 46dp.
    Box(modifier = modifier.fillMaxWidth().height(230.dp)) {
        // A tap on the header reports 0 and a tap on the avatar reports 1.
        Box(modifier = Modifier.fillMaxWidth().height(180.dp).clickable { onEdit(0) }, contentAlignment = Alignment.Center) {
            // The single uri is shared by both images; only the image whose progress flag is set
            // shows it, and the other keeps its account URL.
            AsyncImage(
                model = if (isHeaderProgress.value && uri != null) uri else account?.header, contentDescription = null,
                contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize().background(AppColors.tab_background)
            )
            if (isHeaderProgress.value) CircularProgressIndicator(color = AppColors.theme)
        }
        // Drawn after the header inside the Box, so it sits on top of the header image and still
        // takes taps.
        Image(
            painterResource(R.mipmap.back_icon), null,
            modifier = Modifier.padding(dimen_16dp).size(dimen_24dp).clickable { navController.popBackStack() }
        )
        // The avatar is drawn last, so it covers the bottom-left part of the header; offset moves
        // it 16dp in from the left edge.
        Box(
            modifier = Modifier.align(Alignment.BottomStart).offset(x = dimen_16dp).size(96.dp).clickable { onEdit(1) },
            contentAlignment = Alignment.Center
        ) {
            AsyncImage(
                model = if (isProfileProgress.value && uri != null) uri else account?.avatar, contentDescription = null,
                contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize().clip(CircleShape)
            )
            if (isProfileProgress.value) CircularProgressIndicator(color = AppColors.theme)
            // The edit badge is drawn after the spinner, so it stays visible during an upload.
            Image(painterResource(R.mipmap.edit_icon), null, modifier = Modifier.align(Alignment.BottomEnd).size(dimen_24dp))
        }
    }
}

/**
 * Runs the image-source entry picked in the edit profile sheet: 0 takes a photo into a new
 * content Uri (kept in [capturedUri] for the camera result), 1 opens the image picker.
 */
internal fun onBottomSheetOptionPressed(
    context: Context,
    capturedUri: MutableState<String>,
    takePictureLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    imageLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    action: Int
) {
    when (action) {
        // A new Uri is created for each capture, so the camera never writes over the previous
        // capture's Uri.
        0 -> {
            val uri = Utils.createImageUri(context)
            // The Uri is stored before launching because the TakePicture callback reads it back
            // from this state.
            capturedUri.value = uri.toString()
            takePictureLauncher.launch(uri)
        }
        // Restricts the picker to images; any action other than 0 or 1 does nothing.
        1 -> imageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
}
