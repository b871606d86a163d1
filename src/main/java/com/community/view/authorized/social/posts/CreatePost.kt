/*
 * Builds the screen for writing or editing a social post: a text body, an optional spoiler line,
 * up to four media entries in a two-column grid, and a toolbar with media, video, spoiler and
 * visibility controls. Picked or photographed media are queued in a shared list and uploaded one
 * at a time by uploadMedia. It copies each content Uri into the cache directory and sends it as a
 * multipart form. imageCount holds the index of the next entry to upload, and isUploading stops a
 * second upload from starting. The view model's LiveData results go to handlers that receive the
 * same list, ids, counter and flags. Submitting maps the chosen visibility to a string and calls
 * submitPost on the IO dispatcher with the text, media ids and spoiler.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.community.R
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.ui.theme.dimen_16sp
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.components.header.HeaderCreatePost
import com.community.components.progress.Progress
import com.community.models.local.UriPostModel
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_120dp
import com.community.ui.theme.dimen_130dp
import com.community.ui.theme.dimen_14sp
import com.community.ui.theme.dimen_15dp
import com.community.ui.theme.dimen_160dp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_170dp
import com.community.ui.theme.dimen_18dp
import com.community.ui.theme.dimen_1dp
import com.community.ui.theme.dimen_200dp
import com.community.ui.theme.dimen_230dp
import com.community.ui.theme.dimen_26dp
import com.community.ui.theme.dimen_30dp
import com.community.ui.theme.dimen_3dp
import com.community.ui.theme.dimen_50dp
import com.community.ui.theme.dimen_5dp
import com.community.ui.theme.dimen_8dp
import com.community.utils.Utils
import com.community.viewModels.SocialPostsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.URL
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.community.ui.theme.dimen_150dp
import com.community.ui.theme.dimen_165dp
import android.content.Context
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.community.ui.theme.dimen_70dp
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import com.community.components.progress.HorizontalProgress
import com.community.ui.theme.dimen_125dp
import com.community.ui.theme.dimen_25dp
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.painter.Painter
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_35dp

/**
 * Composable label for the content warning, in grey at 16sp, using the regular Inter font at
 * weight W300.
 */
internal val lambda1: @Composable () -> Unit = {
    ZuluText(
        text = stringResource(R.string.content_warning),
        color = AppColors.Factory.txt_grey,
        fontSize = dimen_16sp,
        fontWeight = FontWeight.W300,
        fontFamily = FontFamily(
            Font(R.font.inter_regular)
        )
    )
}
/**
 * Composable prompt for entering a post, in the faded text colour at 16sp, using the regular Inter
 * font at weight W400.
 */
internal val lambda2: @Composable () -> Unit = {
    ZuluText(text = stringResource(R.string.enter_post),
        color = AppColors.Factory.text_faded,
            fontSize = dimen_16sp,
            fontFamily = FontFamily(
                androidx.compose.ui.text.font.Font(
                    R.font.inter_regular
                )
            ),
            fontWeight = FontWeight.W400
        )

}

/**
 * Route entry point; it passes both controllers and the app view model unchanged to
 * CreatePostView.
 */
@Composable
fun CreatePost(
    navController: NavController, globalNavController: NavController,
    appViewModel: SocialViewModel
) {
    CreatePostView(navController, globalNavController, appViewModel)
}

// Clears the focus, and with it the keyboard, when the user taps outside an input field.
fun Modifier.startInputSession(): Modifier = composed {
    val focusManager = LocalFocusManager.current
    // Keyed on Unit, so the tap detector is started once and kept across recompositions instead of
    // being restarted each time.
    pointerInput(Unit) {
        detectTapGestures(onTap = { focusManager.clearFocus() })
    }
}

/**
 * All screen state is held in remembered values, so it lasts only while this composable stays in
 * the composition. The lists, counter and flags are shared by reference with the launchers,
 * uploadMedia, the LiveData handlers and MediaItem, so a change made by any of them is seen by the
 * others.
 */
@Composable
fun CreatePostView(
    navController: NavController,
    globalNavController: NavController,
    appViewModel: SocialViewModel
) {
    val postsViewModel: SocialPostsViewModel = hiltViewModel()
    // Shared singleton state. The draft mention text, the selected post used for editing or
    // reblogging, and the initial visibility all come from here.
    val dataHelper = SocialSingleton.getInstance().dataHelper
    val mention = remember { mutableStateOf(dataHelper.mention) }
    val spoilerStringText = remember { mutableStateOf("") }
    // The camera result reports only a success flag, so the target Uri is kept here as a string
    // between launching the camera and reading its result.
    val currentPhotoPath = remember { mutableStateOf("") }
    // Index into uriList of the next entry to upload; entries below it are already uploaded.
    // Editing a post with two attachments starts it at 2, so the first new pick uploads at index
    // 2.
    val imageCount = remember { mutableIntStateOf(0) }
    val postEnabled = remember { mutableStateOf(false) }
    // True while one upload is in flight. While it is set, the launchers only add entries to the
    // list and do not start another upload.
    val isUploading = remember { mutableStateOf(false) }
    val spoiler = remember { mutableStateOf(false) }
    val owner = LocalLifecycleOwner.current
    val showProgress = remember { mutableStateOf(false) }
    // The visibility menu and the media menu are toggled by separate toolbar buttons; each button
    // closes the other menu.
    val showVisibilityMenu = remember { mutableStateOf(false) }
    val showMenu = remember { mutableStateOf(false) }
    // Visibility index: 0 public, 1 unlisted, 2 followers only, 3 mentions. It starts from
    // dataHelper.access.
    val selectedOption = remember { mutableIntStateOf(dataHelper.access) }
    val uriList = remember { mutableStateListOf<UriPostModel>() }
    // Server ids of media already uploaded, in the order they are sent with the post.
    val idLists = remember { mutableStateListOf<String>() }
    // Last video thumbnail loaded, shared with MediaItem as a fallback image.
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    val context = LocalContext.current
    // Read from the singleton on each composition and passed unchanged to submitPost.
    val replyToId = SocialSingleton.getInstance().replyToId
    val coroutineScope = rememberCoroutineScope()

    // TakePicture writes the photo into the Uri given at launch and returns only whether the
    // capture succeeded.
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture()
    ) { isSuccess ->

        if (isSuccess) {
            val photoUriModel = UriPostModel()
            // Rebuilds the Uri stored before launch, so the new entry points at the file the
            // camera wrote.
            photoUriModel.uri = currentPhotoPath.value.toUri()
            uriList.add(photoUriModel)
            // An upload starts only when none is running and the entry at imageCount exists and
            // has a Uri. Otherwise the new entry waits in the list.
            if (uriList.size > 0 && uriList[imageCount.intValue].uri != null && !isUploading.value) {
                isUploading.value = true
                uploadMedia(postsViewModel, uriList, context, "image", imageCount, isUploading)
            }
        } else {
            Log.d("Camera", "Image capture failed.")
        }
    }

    // The contract follows the current list size. With three entries only one more fits, and the
    // multiple picker needs a maximum above one, so the single picker is used. Sizes 0, 1 and 2
    // allow 4, 3 and 2 picks. At size 4 the expression gives 2, but the menu opens the picker only
    // when fewer than four entries are queued.
    val photoPickerLauncher = rememberLauncherForActivityResult(
        contract = if (uriList.size == 3) ActivityResultContracts.PickVisualMedia() else ActivityResultContracts.PickMultipleVisualMedia(if (4 - uriList.size == 0) 2 else 4 - uriList.size)
    ) { urilist ->
        if (urilist is List<*>) {
            if (urilist.size > 0) {
                // Every picked Uri is queued in pick order before any upload is considered.
                urilist.forEach {
                    val uriPostModel = UriPostModel()
                    uriPostModel.uri = it as Uri?
                    uriList.add(uriPostModel)
                }
                // Same guard as the camera path: the upload starts from imageCount, not from the
                // first new entry, so earlier entries still waiting are sent first.
                if (uriList.size > 0 && uriList[imageCount.intValue].uri != null && !isUploading.value) {
                    isUploading.value = true
                    uploadMedia(
                        postsViewModel, uriList, context, "image", imageCount, isUploading
                    )
                }
            }
        } else if (urilist != null) {
            // A single pick is queued the same way as one item of a multiple pick.
            val photoUriModel = UriPostModel()
            photoUriModel.uri = urilist as Uri?
            uriList.add(photoUriModel)
            if (uriList.size > 0 && uriList[imageCount.intValue].uri != null && !isUploading.value) {
                isUploading.value = true
                uploadMedia(postsViewModel, uriList, context, "image", imageCount, isUploading)
            }
        }
    }

    // Videos use the single picker. A video is accepted only when its MIME type, as reported by
    // the content resolver, contains "video"; other files add nothing.
    val videoPickerLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let {
                val uriPostModel = UriPostModel()
                val mine = context.contentResolver.getType(uri)
                if (mine != null && mine.contains("video")) {
                    val filePathColumn = arrayOf(MediaStore.Video.Media.DATA)
                    // The DATA column gives the file-system path that ThumbnailUtils needs. A null
                    // cursor, a missing column, an empty cursor or a null path leaves the block
                    // without adding an entry.
                    val cursor = context.contentResolver.query(uri, filePathColumn, null, null, null)
                    if (cursor != null) {
                        val videoPath = cursor.use { c ->
                            val columnIndex = c.getColumnIndex(filePathColumn[0])
                            if (c.moveToFirst() && columnIndex >= 0) c.getString(columnIndex) else null
                        } ?: return@let
                        // The micro thumbnail is stored both in the shared state and on the entry,
                        // so MediaItem draws it instead of loading the Uri.
                        bitmap.value =
                            ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND)
                        uriPostModel.uri = uri
                        uriPostModel.bitmap = bitmap.value
                        uriList.add(uriPostModel)
                        // Uploaded as "video", which raises the size limit in uploadMedia to 20
                        // MB. The play button opens this picker only while the list is empty.
                        uploadMedia(postsViewModel, uriList, context, "video", imageCount, isUploading)
                    }
                }
            }
        }

    // Reruns whenever the mention held by dataHelper changes between compositions. An empty value
    // keeps the text already shown.
    LaunchedEffect(key1 = dataHelper.mention) {
        if (dataHelper.mention.isNotEmpty()) {
            mention.value = dataHelper.mention
        }
    }
    // Runs once when the screen enters the composition and fills the form from
    // dataHelper.selectedPost. With no attachments and no spoiler, only the text is set.
    LaunchedEffect(Unit) {
        // Each existing attachment becomes an already uploaded entry: its id goes to idLists and
        // imageCount moves past it, so new picks upload after the existing attachments.
        val mediaAttachments = dataHelper.selectedPost.mediaAttachments
        if (mediaAttachments.isNotEmpty()) {
            mediaAttachments.forEach { mediaAttachment ->
                val uriPostModel = UriPostModel()
                if (mediaAttachment.type == "video") {
                    uriPostModel.uri = Uri.parse(mediaAttachment.previewUrl)
                    // The video preview is fetched over the network on a plain thread, because
                    // network access on the main thread throws. A failed fetch is only logged, and
                    // the entry keeps its preview Uri.
                    val url = URL(mediaAttachment.previewUrl)
                    val thread = Thread {
                        try {
                            bitmap.value = url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                            uriPostModel.bitmap = bitmap.value
                        } catch (e: Exception) {
                            Log.e("CreatePost", "Video thumbnail could not be loaded.", e)
                        }
                    }
                    thread.start()
                } else {
                    // Images keep their remote URL, which MediaItem loads through an async image
                    // painter.
                    uriPostModel.uri = mediaAttachment.url.toUri()
                }
                uriList.add(uriPostModel)
                idLists.add(mediaAttachment.id)
                // Raising the counter here marks every prefilled entry as uploaded, so MediaItem
                // shows no loader on them.
                imageCount.intValue = imageCount.intValue + 1
            }
        }

        // Takes the reblogged post's content when a reblog with a non-blank id is present,
        // otherwise the post's own content. Its HTML is turned into plain text in compact mode, so
        // block tags become single line breaks instead of markup.
        val assign = HtmlCompat.fromHtml(
            if (dataHelper.selectedPost.reblog != null && dataHelper.selectedPost.reblog?.id?.isNotBlank() == true) dataHelper.selectedPost.reblog?.content.toString() else dataHelper.selectedPost.content.toString(),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        // This replaces any mention text already set, with the converted content of the selected
        // post.
        mention.value = assign.toString()
        // A non-empty spoiler text opens the spoiler field with that text already filled in.
        if (dataHelper.selectedPost.spoilerText.isNotEmpty()) {
            spoiler.value = true
            spoilerStringText.value = dataHelper.selectedPost.spoilerText
        }
    }
    // Keyed on the view model, so the observers are registered once for it. Observing with the
    // lifecycle owner ties each observer to that lifecycle, as LiveData does.
    LaunchedEffect(key1 = postsViewModel) {
        postsViewModel.createPostLiveData.observe(
            owner,
            Observer(CreatePostResponseHandler(showProgress, navController))
        )
        postsViewModel.searchHashAccountLiveData.observe(
            owner,
            Observer(SearchResponseIgnore)
        )

        // Upload results go to a handler that receives the same ids, counter, list and flags that
        // uploadMedia and the launchers use, so the queue state is shared through these
        // references.
        postsViewModel.uploadMediaLiveData.observe(
            owner,
            Observer(UploadMediaResponseHandler(
                idLists,
                imageCount,
                uriList,
                isUploading,
                postEnabled,
                postsViewModel,
                context
            ))
        )
        // API errors, including those that uploadMedia posts from its catch block, go to a handler
        // that also receives the progress flag and the context.
        postsViewModel.apiError.observe(owner, Observer(ErrorMessageHandler(showProgress, context)))
    }

    // Progress overlay shown while showProgress is set. The flag is passed to submitPost and to
    // the response and error handlers.
    if (showProgress.value) {
        Progress(showProgress.value)
    }
    // startInputSession on the outer column lets a tap on empty space clear focus and hide the
    // keyboard.
    Column(
        modifier = Modifier
            .startInputSession()
            .background(AppColors.background)
            .fillMaxHeight(1f)
            .fillMaxWidth()
            .padding(
                start = dimen_16dp,
                end = dimen_16dp
            )
    ) {
        // The header receives whether posting is enabled, whether an upload is running and whether
        // this is an edit. Its trailing lambda is the submit action.
        HeaderCreatePost(navController, postEnabled.value, isUploading.value, dataHelper.selectedPost.isEditPost) {
            // Handle regular post creation
            val selectedOptionString = when (selectedOption.intValue) {
                1 -> "unlisted"
                2 -> "private"
                3 -> "direct"
                else -> "public"
            }

            // submitPost runs on the IO dispatcher. The visibility string is wrapped in a
            // Ref.ObjectRef and held as its element.
            coroutineScope.launch(Dispatchers.IO) {
                submitPost(
                    context, dataHelper, mention, idLists, Ref.ObjectRef<String>().apply { element = selectedOptionString },
                    replyToId, spoiler, spoilerStringText, showProgress, postsViewModel
                )
            }
        }
        // Turning the spoiler off hides this field, but spoilerStringText keeps the text typed so
        // far.
        if (spoiler.value) {
            Spacer(modifier = Modifier.height(dimen_10dp))
            // The spoiler field keeps its own copy of the text and reports each edit back into
            // spoilerStringText.
            SpoilerTextView(spoilerStringText.value) { newText ->
                spoilerStringText.value = newText
            }
        }
        // The bordered body takes the height left below the header and spoiler, and holds the
        // text, media grid, counter and toolbar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .border(dimen_1dp, AppColors.border_default, RoundedCornerShape(dimen_16dp))
        ) {
            // Use weight for flexible spacing between TextField and LazyVerticalGrid
            Column(modifier = Modifier.weight(1f)) {
                // The field's weight makes it take the space left above the media grid.
                PostTextField(mention.value, Modifier.weight(1f)) { newText, enabled ->
                    // Accept the new text only while it stays within 500 characters
                    if (newText.length <= 500) {
                        mention.value = newText
                        // Posting is enabled only through the field's report that its text is
                        // non-empty; adding media does not enable it on this path.
                        postEnabled.value = enabled
                    }
                }
            }
            // Two columns of queued media. Each item receives the shared counter, lists and ids so
            // it can show its loader and remove itself.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2)
            ) {
                itemsIndexed(uriList) { index, uriPostModel ->
                    MediaItem(uriPostModel, index, imageCount, bitmap, uriList, idLists)
                }
            }
            // The character counter is hidden while either popup menu is open.
            if (!showMenu.value && !showVisibilityMenu.value) {
                Box(
                    modifier = Modifier
                        .padding(end = dimen_16dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.BottomEnd
                ) {
                    // Shows the current length against the max_char string, for example 42/
                    // followed by that string.
                    ZuluText(
                        "${mention.value.length}/" + stringResource(R.string.max_char),
                        Modifier,
                        AppColors.txt_grey,
                        dimen_14sp,
                        FontWeight.W500,
                        FontFamily(Font(R.font.inter_regular)),
                        TextAlign.Center
                    )
                }
            }
            Spacer(modifier = Modifier.height(dimen_5dp))
            // The icons are loaded once per composition and reused by the menus, the toolbar and
            // the visibility chip.
            val mediaIcon = painterResource(id = R.mipmap.media)
            val spoilerIcon = painterResource(id = R.mipmap.spoiler)
            painterResource(id = R.mipmap.poll)
            val playIcon = painterResource(id = R.mipmap.play)
            painterResource(id = R.mipmap.visibility)
            val browseIcon = painterResource(id = R.mipmap.browse)
            val arrowDownIcon = painterResource(id = R.mipmap.arrow_down)
            val globeIcon = painterResource(id = R.mipmap.globe)
            val unlistedIcon = painterResource(id = R.mipmap.unlisted)
            val followersIcon = painterResource(id = R.mipmap.followers)
            val mentionIcon = painterResource(id = R.mipmap.mention)
            val cameraIcon = painterResource(id = R.mipmap.camera)
            // Padding by the IME insets keeps the toolbar and its menus above the on-screen
            // keyboard.
            Column(
                modifier = Modifier
                    .padding(start = dimen_8dp)
                    .windowInsetsPadding(WindowInsets.ime)
            ) {
                // The top row holds the media menu on the left and the visibility menu on the
                // right, with a weighted box between them.
                Row {
                    // Popup Menu
                    if (showMenu.value) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier
                                .width(dimen_200dp)
                                .height(dimen_130dp)
                        ) {
                            Box(
                                modifier = Modifier
                                    .width(dimen_200dp)
                                    .height(dimen_130dp)
                            ) {
                                // The white card is 10 dp shorter than its 130 dp box, so the
                                // lower strip of the box stays empty.
                                Column(
                                    modifier = Modifier
                                        .width(dimen_200dp)
                                        .height(dimen_120dp)
                                        .background(AppColors.whites_default, RoundedCornerShape(dimen_8dp))
                                        .padding(horizontal = dimen_15dp, vertical = dimen_8dp),
                                    verticalArrangement = Arrangement.Center
                                ) {
                                    // Each menu action first toggles the menu closed. The photo
                                    // picker opens only while fewer than four entries are queued.
                                    RowData(stringResource(R.string.photo_library), mediaIcon, true) {
                                        showMenu.value = !showMenu.value
                                        if (uriList.size < 4) photoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                                    }
                                    RowData(stringResource(R.string.take_photo), cameraIcon, true) {
                                        showMenu.value = !showMenu.value
                                        if (uriList.size < 4) {
                                            // createImageUri supplies the Uri the camera writes
                                            // to. A null result skips launching the camera, and
                                            // nothing is stored.
                                            val uri = Utils.createImageUri(context)

                                            uri?.let {
                                                currentPhotoPath.value = it.toString()
                                                cameraLauncher.launch(it)
                                            }
                                        }
                                    }
                                    RowData(stringResource(R.string.browse), browseIcon, false) {
                                    }
                                }
                            }
                        }
                    }

                    Box(modifier = Modifier.weight(1f))

                    //Visibility menu
                    if (showVisibilityMenu.value) {
                        // Right-aligned with an 8 dp end padding, so the menu sits above the
                        // visibility chip.
                        Row(
                            horizontalArrangement = Arrangement.End,
                            modifier = Modifier
                                .padding(end = dimen_8dp)
                                .width(dimen_230dp)
                                .height(dimen_170dp)
                        ) {
                            Box(
                                modifier = Modifier
                                    .width(dimen_230dp)
                                    .height(dimen_170dp)
                            ) {
                                Column(
                                    modifier = Modifier
                                        .width(dimen_230dp)
                                        .height(dimen_160dp)
                                        .background(AppColors.whites_default, RoundedCornerShape(dimen_8dp))
                                        .padding(horizontal = dimen_15dp, vertical = dimen_8dp),
                                    verticalArrangement = Arrangement.Center
                                ) {
                                    // Each row closes the menu and stores its index in
                                    // selectedOption, which the submit action and the chip's icon
                                    // both read.
                                    RowData(ContextCompat.getString(context, R.string.public_visibility), browseIcon, true) {
                                        showVisibilityMenu.value = !showVisibilityMenu.value
                                        selectedOption.intValue = 0
                                    }
                                    RowData(ContextCompat.getString(context, R.string.unlisted_visibility), unlistedIcon, true) {
                                        showVisibilityMenu.value = !showVisibilityMenu.value
                                        selectedOption.intValue = 1
                                    }
                                    RowData(ContextCompat.getString(context, R.string.followers_only_visibility), followersIcon, true) {
                                        showVisibilityMenu.value = !showVisibilityMenu.value
                                        selectedOption.intValue = 2
                                    }
                                    RowData(ContextCompat.getString(context, R.string.mentions_visibility), mentionIcon, false) {
                                        showVisibilityMenu.value = !showVisibilityMenu.value
                                        selectedOption.intValue = 3
                                    }
                                }
                            }
                        }
                    }
                }

                // A small gap separates the open visibility menu from the toolbar.
                if (showVisibilityMenu.value) {
                    Spacer(modifier = Modifier.height(dimen_3dp))
                }

                // Toolbar with the media, video and spoiler buttons on the left and the visibility
                // chip on the right.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(start = dimen_16dp, end = dimen_16dp, bottom = dimen_16dp)
                        .wrapContentHeight()
                        .fillMaxWidth()
                ) {
                    Row(modifier = Modifier.weight(1f)) {
                        // The media button still toggles the menu at four entries and is only
                        // drawn at 30 percent alpha; the menu actions themselves refuse to pick
                        // more.
                        Image(
                            painter = mediaIcon,
                            contentDescription = "Media",
                            modifier = Modifier
                                .size(dimen_30dp)
                                .padding(dimen_3dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { showMenu.value = !showMenu.value; showVisibilityMenu.value = false },
                            colorFilter = ColorFilter.tint(if (uriList.size < 4) AppColors.txt_grey else AppColors.txt_grey.copy(alpha = 0.3f))
                        )

                        Spacer(modifier = Modifier.width(dimen_16dp))

                        // A video can only be the sole media entry: the picker opens, and the icon
                        // is at full tint, only while the list is empty.
                        Image(
                            painter = playIcon,
                            contentDescription = "Play",
                            modifier = Modifier
                                .size(dimen_30dp)
                                .padding(dimen_3dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    if (uriList.size == 0) {
                                        videoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
                                    }
                                },
                            colorFilter = ColorFilter.tint(if (uriList.size == 0) AppColors.txt_grey else AppColors.txt_grey.copy(alpha = 0.3f))
                        )

                        Spacer(modifier = Modifier.width(dimen_16dp))

                        // Toggles the spoiler field. The icon takes the theme colour while the
                        // field is on.
                        Image(
                            painter = spoilerIcon,
                            contentDescription = "Spoiler",
                            modifier = Modifier
                                .size(dimen_30dp)
                                .padding(dimen_3dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { spoiler.value = !spoiler.value },
                            colorFilter = ColorFilter.tint(if (spoiler.value) AppColors.theme else AppColors.txt_grey)
                        )
                    }

                    // Visibility chip: it opens or closes the visibility menu and always closes
                    // the media menu.
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                showVisibilityMenu.value = !showVisibilityMenu.value
                                showMenu.value = false
                            }
                            .width(dimen_50dp)
                            .height(dimen_30dp)
                            .border(
                                dimen_1dp,
                                color = AppColors.txt_grey,
                                shape = RoundedCornerShape(dimen_30dp)
                            )
                    ) {
                        // Icon for the chosen visibility: the globe for 0 and any unknown value,
                        // the unlisted icon for 1 and the followers icon for 2. For 3 it keeps the
                        // mention icon set here.
                        var visibilityIcon = mentionIcon
                        when (selectedOption.intValue) {
                            0 -> {
                                stringResource(R.string.public_visibility)
                                visibilityIcon = globeIcon
                            }
                            1 -> {
                                stringResource(R.string.unlisted_visibility)
                                visibilityIcon = unlistedIcon
                            }
                            2 -> {
                                stringResource(R.string.followers_only_visibility)
                                visibilityIcon = followersIcon
                            }
                            3 -> stringResource(R.string.mentions_visibility)
                            else -> visibilityIcon = globeIcon
                        }
                        Image(
                            painter = visibilityIcon,
                            contentDescription = "Visibility",
                            modifier = Modifier
                                .size(dimen_26dp)
                                .padding(dimen_3dp),
                            colorFilter = ColorFilter.tint(AppColors.txt_grey)
                        )
                        Image(
                            painter = arrowDownIcon,
                            contentDescription = "Visibility",
                            modifier = Modifier
                                .size(dimen_18dp)
                                .padding(dimen_3dp),
                            colorFilter = ColorFilter.tint(AppColors.txt_grey)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(dimen_3dp))
            }
        }
    }
}

/**
 * A blue 200 by 100 dp box with a 40 by 20 dp triangle canvas aligned to its bottom centre, drawn
 * in the same blue.
 */
@Composable
fun BoxWithTriangle() {
    Box(
        modifier = Modifier
            .wrapContentSize()
            .background(Color.Blue)
    ) {

        Box(
            modifier = Modifier
                .size(200.dp, 100.dp)
                .background(Color.Blue)
        )
        Canvas(
            modifier = Modifier
                .background(Color.Blue)
                .size(40.dp, 20.dp)
                .align(Alignment.BottomCenter), onDraw = {
                // Downward-pointing triangle filling the canvas
                val trianglePath = Path().apply {
                    moveTo(0f, 0f)
                    lineTo(size.width, 0f)
                    lineTo(size.width / 2, size.height)
                    close()
                }
                drawPath(trianglePath, Color.Blue)
            }
        )
    }
}

// Rounded box whose bottom edge has a pointer, placed near the left or the right corner.
@Composable
fun BoxWithPointedEdge(isLeft: Boolean) = Canvas(
    modifier = Modifier
        .height(if (isLeft) dimen_130dp else dimen_150dp)
        .width(if (isLeft) dimen_200dp else dimen_165dp)
) {
    // Path coordinates are raw pixels, not dp. The corners are quadratic curves of 20 px, and the
    // bottom 20 px are left for the pointer, so the body ends at height minus 20.
    val strokeWidth = 1.dp.toPx()
    if (isLeft) {
        val topEdgePath = Path().apply {
            // Left variant, traced from the top-left corner down the left edge and along the
            // bottom. The pointer's base spans x 40 to 80, and its tip reaches the full height at
            // x 60. The path then runs up the right edge and back along the top.
            moveTo(20f, 0f)
            quadraticTo(0f, 0f, 0f, 0f + 20)
            lineTo(0f, size.height - 20 - 20f)
            quadraticTo(0f, size.height - 20f, 0f + 20, size.height - 20f)
            lineTo(80f - 40, size.height - 20f)
            lineTo(80f - 20, size.height)
            lineTo(80f, size.height - 20f)
            lineTo(size.width - 20, size.height - 20f)
            quadraticTo(size.width, size.height - 20f, size.width, size.height - 20 - 20f)
            lineTo(size.width, 20f)
            quadraticTo(size.width, 0f, size.width - 20, 0f)
            lineTo(20f, 0f)
            close()
        }

        // Filled with the background colour first, then outlined with a 1 dp grey stroke, so the
        // outline sits on top of the fill.
        drawPath(topEdgePath, AppColors.background)
        drawPath(topEdgePath, AppColors.txt_grey, style = Stroke(strokeWidth))
    } else {
        val topEdgePath = Path().apply {
            moveTo(20f, 0f)
            quadraticTo(0f, 0f, 0f, 0f + 20)
            lineTo(0f, size.height - 20 - 20f)
            quadraticTo(0f, size.height - 20f, 0f + 20, size.height - 20f)
            // Right variant: the bottom edge runs on to width minus 80. The pointer's base spans
            // width minus 80 to width minus 40, with its tip at width minus 60, near the right
            // corner.
            lineTo(size.width - 80f - 20, size.height - 20f)
            lineTo(size.width - 80f, size.height - 20f)
            lineTo(size.width - 80f + 20, size.height)
            lineTo(size.width - 80f + 40, size.height - 20f)
            lineTo(size.width - 20, size.height - 20f)

            quadraticTo(size.width, size.height - 20f, size.width, size.height - 20 - 20f)
            lineTo(size.width, 20f)
            quadraticTo(size.width, 0f, size.width - 20, 0f)
            lineTo(20f, 0f)
            close()
        }
        drawPath(topEdgePath, AppColors.background)
        drawPath(topEdgePath, AppColors.txt_grey, style = Stroke(strokeWidth))
    }
}

/**
 * Spoiler input set between left and right decorative images. Its state is seeded from
 * spoilerTextInput only once, so later changes to that argument do not reset what was typed.
 */
@Composable
fun SpoilerTextView(spoilerTextInput: String, onValueChanged: (String) -> Unit) {
    val leftSpoiler = painterResource(R.mipmap.left_spoiler)
    val rightSpoiler = painterResource(R.mipmap.right_spoiler)

    val spoilerText = remember {
        mutableStateOf(spoilerTextInput)
    }

    // Remembered per onValueChanged. It updates the local text first, so the field shows the edit,
    // then passes the text to the caller.
    val onValueChange: (String) -> Unit = remember(onValueChanged) {
        { text: String ->
            spoilerText.value = text
            onValueChanged(text)
        }
    }

    Row(
        modifier = Modifier
            .height(dimen_70dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = leftSpoiler,
            contentDescription = ""
        )
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .background(AppColors.Factory.grey),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The grey container and transparent indicators make the field blend into the grey
            // column behind it, with no underline.
            TextField(
                value = spoilerText.value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp)),
                readOnly = false,
                textStyle = TextStyle(
                    fontSize = dimen_16sp,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                ),
                placeholder = { Text(text = "Spoiler") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                colors = TextFieldDefaults.colors(
                    cursorColor = AppColors.Factory.theme,
                    unfocusedPlaceholderColor = AppColors.Factory.input_border_color,
                    focusedPlaceholderColor = AppColors.Factory.input_border_color,
                    focusedContainerColor = AppColors.Factory.grey,
                    unfocusedContainerColor = AppColors.Factory.grey,
                    unfocusedIndicatorColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                ),
            )
        }
        Image(
            painter = rightSpoiler,
            contentDescription = ""
        )
    }
}

/**
 * Copies a content Uri into the app's cache directory under the provider's display name and
 * returns that file, so it can be sent as a multipart body.
 */
fun createFileFromContentUri(fileUri: Uri, context: Context): File {
    // Preparing Temp file name
    var fileName = ""
    // A null projection returns all columns; only DISPLAY_NAME is read, from the first row.
    val cursor = context.contentResolver.query(fileUri, null, null, null)
    cursor?.use {
        val nameIndex = it.getColumnIndex(android.provider.MediaStore.MediaColumns.DISPLAY_NAME)
        it.moveToFirst()
        fileName = it.getString(nameIndex)
    }

    // Getting the content URI's type (e.g. image or pdf etc)
    val fileType: String? = context.contentResolver.getType(fileUri)

    // Opening a new input stream which reads the data from the selected file
    val fileInputStream: InputStream = context.contentResolver.openInputStream(fileUri)!!

    // Getting the application's cache directory
    val filesDir: File = context.cacheDir!!

    // Creating the Temp File; only the last path segment of the provider's name is used
    val file = File(filesDir, File(fileName).name)

    //Storing the content in the temp file
    copyStreamToFile(fileInputStream, file)
    fileInputStream.close()
    // The same display name always maps to the same cache file, so a later copy of a file with
    // that name overwrites the earlier one.
    return file
}

/**
 * Copies the whole stream into outputFile, creating or truncating it. Both streams are closed by
 * use, even when a read or write throws.
 */
@Throws(IOException::class)
fun copyStreamToFile(inputStream: InputStream, outputFile: File) {
    inputStream.use { input ->
        val outputStream = FileOutputStream(outputFile)
        outputStream.use { output ->
            val buffer = ByteArray(4096) // buffer size
            while (true) {
                // read returns the number of bytes read, which may be fewer than 4096, and -1 at
                // the end of the stream. Only byteCount bytes are written, so a short last read
                // adds no stale bytes.
                val byteCount = input.read(buffer)
                if (byteCount < 0) break
                output.write(buffer, 0, byteCount)
            }
            // Flushes before use closes the output, so all buffered bytes reach the file.
            output.flush()
        }
    }
}

/**
 * Uploads the entry at count.value: it copies the entry to a cache file, checks its size and sends
 * a multipart form through the view model. On success it neither advances count nor clears
 * isUploading; both are also passed to the caller's upload handler.
 */
fun uploadMedia(
    postsViewModel: SocialPostsViewModel,
    uriList: MutableList<UriPostModel>,
    context: Context,
    type: String,
    count: MutableState<Int>,
    isUploading: MutableState<Boolean>,
) {
    // An empty list does nothing and leaves isUploading as it was.
    if (uriList.size > 0) {
        try {
            // count.value picks the entry to upload. A null uri, a missing file or an index
            // outside the list throws, and the catch below tells it, with no upload.
            val file = uriList[count.value].uri?.let { createFileFromContentUri(it, context) }
            // Size in MB; the limit is 20 MB for videos and 5 MB otherwise
            val fileSize = file!!.length() / 1024 / 1024
            // Integer division truncates. A file of 5,900,000 bytes gives 5 and passes the 5 MB
            // image limit, while 6,291,456 bytes gives 6 and is refused.
            val maxUploadSize = if (type == "video") 20 else 5
            if (fileSize <= maxUploadSize) {
                // The form parts are an empty description, an empty focus, and the file under
                // media with a wildcard image or video content type.
                val requestBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("description", "")
                    .addFormDataPart("focus", "")
                    .addFormDataPart("media", file.name,
                        file.asRequestBody((if (type == "video") "video/*" else "image/*").toMediaTypeOrNull()))
                    .build()

                // The result arrives later through uploadMediaLiveData, not as a return value.
                postsViewModel.uploadMedia(requestBody)
            } else {
                // One oversized file drops every entry not yet uploaded, itself and those queued
                // after it; the uploaded ones keep their ids, and new picks upload again.
                uriList.subList(count.value, uriList.size).clear()
                // Clearing the flag lets the next pick start a new upload at the same index.
                isUploading.value = false
                // The limit number replaces %s in max_size_message, for example 5 for an image.
                val replacedMessage =
                    context.getString(R.string.max_size_message).replace("%s", maxUploadSize.toString())
                // The limit message is shown as a toast and also printed to standard output.
                Toast.makeText(context, replacedMessage, Toast.LENGTH_LONG).show()
                println(replacedMessage)
            }
        } catch (e: Exception) {
            // A file that can't be read is told, and dropped with the entries queued after it,
            // as an oversized one is.
            uriList.subList(count.value, uriList.size).clear()
            isUploading.value = false
            // The exception text goes to apiError, whose observer reports it.
            postsViewModel.apiError.postValue(e.toString())
        }
    }
}

fun uploadCapturedMedia(
    postsViewModel: SocialPostsViewModel,
    file: File,
    context: Context,
    type: String,
    count: MutableState<Int>,
) {
    try {
        // Size in MB; the limit is 20 MB for videos and 5 MB otherwise
        val fileSize = file.length() / 1024 / 1024
        // Same truncated size rule as uploadMedia: a limit of 20 MB for a video and 5 MB
        // otherwise.
        val maxUploadSize = if (type == "video") 20 else 5
        if (fileSize <= maxUploadSize) {
            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("description", "")
                .addFormDataPart("focus", "")
                .addFormDataPart("media", file.name,
                    file.asRequestBody("image/*".toMediaTypeOrNull()))
                .build()

            postsViewModel.uploadMedia(requestBody)
        } else {
            val replacedMessage =
                context.getString(R.string.max_size_message).replace("%s", maxUploadSize.toString())
            println(replacedMessage)
        }
    } catch (e: Exception) {
    }
}

/**
 * Rounded 125 dp tile that shows the bitmap when one is given, otherwise the painter. A remove
 * button sits at the top end, with an optional progress bar over the tile.
 */
@Composable
fun ImageWithLoader(painter: AsyncImagePainter?=null,bitmap: Bitmap?=null, isShowLoader: Boolean, onRemove: () -> Unit) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(5.dp))
            .size(dimen_125dp).padding(dimen_3dp)
            .background(AppColors.Factory.border_filter_0d7),
        contentAlignment = Alignment.Center
    ) {
        // A bitmap takes priority over the painter. With neither, only the background colour is
        // drawn.
        if (bitmap != null) {
            Image(
                bitmap = bitmap!!.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(5.dp))
                    .fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }else if (painter != null){
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(5.dp))
                    .fillMaxSize(),
                contentScale = ContentScale.Crop // Scale the image to fill the rounded box
            )
        }
        // A full-size overlay aligns the remove icon to the top end, above the image.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(5.dp))
                .fillMaxWidth()
                .height(dimen_125dp), contentAlignment
        = Alignment.TopEnd) {
            Image(
                painter = painterResource(id = R.mipmap.remove),
                contentDescription = "",
                modifier = Modifier
                    .padding(dimen_10dp)
                    .size(dimen_25dp)
                    .clickable { onRemove() } // Call the onRemove callback

            )
        }
        // Progress indicator on top of the image
        if (isShowLoader) {
            // Drawn last, so the progress bar sits over the image and the remove button.
            HorizontalProgress()
        }
    }
}

// Text input for the post body; reports the text and whether it is non-empty.
@Composable
fun PostTextField(
    postValue: String,
    modifier: Modifier,
    onValueChanged: (postValue: String, isEnabled: Boolean) -> Unit
) {
    var postEnable by remember { mutableStateOf(false) }
    var query by remember { mutableStateOf("") }

    var suggestions by remember { mutableStateOf<List<String>>(emptyList()) }
    val mentions = listOf("@john", "@jane", "@doe", "@smith")
    val hashtags = listOf("#android", "#jetpack", "#compose", "#kotlin")

    // Saved across configuration changes and seeded from postValue only the first time.
    var post by rememberSaveable { mutableStateOf(postValue) }
    // Last text passed to onValueChanged, so the caller echoing it back is not applied again.
    var reported by remember { mutableStateOf<String?>(null) }
    // Reruns whenever the caller passes a different postValue and, unless it is the text last
    // reported from here, overwrites the typed text with it plus a trailing space, so "hi"
    // becomes "hi ". An empty postValue leaves the current text
    // alone, and onValueChanged is not called for this change.
    LaunchedEffect(postValue) {
        // Comparing with the last reported text keeps the caller's echo of a keystroke from adding
        // a trailing space after each edit.
        if (postValue.isNotEmpty() && postValue != reported) {
            post = "$postValue "
        }
    }
    // post is assigned before the check, so isEnabled follows the new text; whitespace-only text
    // still counts as enabled. Text past the 500 characters that the caller accepts is not taken,
    // so the field shows the text that is posted.
    TextField(
        value = post,
        onValueChange = {
            if (it.length <= 500) {
                post = it
                reported = it
                onValueChanged(it, post.isNotEmpty())
            }
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
        ),
        placeholder = {
        },
        textStyle = TextStyle(
            color = AppColors.Factory.text_heading,
            fontSize = dimen_16sp,
            fontFamily = FontFamily(
                Font(R.font.inter_medium)
            )
        ),
        modifier = modifier
            .fillMaxWidth(),
        colors = TextFieldDefaults.colors(
            cursorColor = AppColors.Factory.text_heading,
            focusedContainerColor = AppColors.Factory.background,
            unfocusedContainerColor = AppColors.Factory.background,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            focusedPlaceholderColor = AppColors.Factory.input_border_color,
            unfocusedPlaceholderColor = AppColors.Factory.input_border_color,
        )
    )
}

// Tappable row with a tinted icon and a heading-styled title.
@Composable
fun RowData(title: String, painter: Painter, showLine: Boolean, onTap: () -> Unit) {
    // The showLine argument is passed in, but the row draws the same without it.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // clickable comes before the padding, so the padded area is part of the tap target.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .height(dimen_35dp)
                .clickable(
                    indication = null, // Disable ripple effect
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    onTap()
                }
                .padding(vertical = dimen_10dp, horizontal = 0.dp)
        ) {
            // The title also serves as the icon's content description.
            Image(
                painter = painter,
                contentDescription = title,
                modifier = Modifier.size(dimen_20dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(AppColors.icons_default)
            )
            Spacer(modifier = Modifier.width(dimen_10dp))
            // The weight lets the title take the rest of the row after the icon and the spacer.
            ZuluText(
                text = title,
                fontSize = dimen_14sp,
                color = AppColors.text_heading,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                fontWeight = FontWeight.W500,
                modifier = Modifier.weight(1f),
            )
        }

    }
}

// One picked image or video of the post being written, drawn from its thumbnail or its Uri; the
// loader shows on the item being uploaded and the cross removes the item and its media id.
@Composable
fun MediaItem(
    uriPostModel: UriPostModel,
    index: Int,
    count: MutableIntState,
    bitmap: MutableState<Bitmap?>,
    media: SnapshotStateList<UriPostModel>,
    mediaIds: SnapshotStateList<String>
) {
    // Entries with a thumbnail, such as videos, draw the bitmap; other entries load their Uri
    // asynchronously. An entry with neither draws nothing.
    if (uriPostModel.bitmap != null) {
        // The loader shows on the entry whose index equals the counter, which is the one
        // uploadMedia sends next. The remove callback is remembered per index.
        ImageWithLoader(null, uriPostModel.bitmap ?: bitmap.value, index == count.intValue,
            remember(index) { RemoveMediaItemA(media, index, count, mediaIds) })
    } else if (uriPostModel.uri != null) {
        // The image request is built on each composition with the current context, and the painter
        // loads the entry's Uri, local or remote.
        val painter = rememberAsyncImagePainter(ImageRequest.Builder(LocalContext.current).data(uriPostModel.uri).build())
        ImageWithLoader(painter, null, index == count.intValue,
            remember(index) { RemoveMediaItemB(media, index, count, mediaIds) })
    }
}
