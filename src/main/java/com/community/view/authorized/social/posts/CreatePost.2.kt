package com.community.view.authorized.social.posts

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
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
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.community.R
import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.components.colors.AppColors
import com.community.components.header.HeaderCreatePost
import com.community.components.progress.Progress
import com.community.components.text.ZuluText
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
    pointerInput(Unit) {
        detectTapGestures(onTap = { focusManager.clearFocus() })
    }
}

@Composable
fun CreatePostView(
    navController: NavController,
    globalNavController: NavController,
    appViewModel: SocialViewModel
) {
    val postsViewModel: SocialPostsViewModel = hiltViewModel()
    val dataHelper = SocialSingleton.getInstance().dataHelper
    val mention = remember { mutableStateOf(dataHelper.mention) }
    val spoilerStringText = remember { mutableStateOf("") }
    val currentPhotoPath = remember { mutableStateOf("") }
    val imageCount = remember { mutableIntStateOf(0) }
    val postEnabled = remember { mutableStateOf(false) }
    val isUploading = remember { mutableStateOf(false) }
    val spoiler = remember { mutableStateOf(false) }
    val owner = LocalLifecycleOwner.current
    val showProgress = remember { mutableStateOf(false) }
    val showVisibilityMenu = remember { mutableStateOf(false) }
    val showMenu = remember { mutableStateOf(false) }
    // Visibility is an index from 0 to 3: public, unlisted, followers only, mentions. It starts
    // from dataHelper.access.
    val selectedOption = remember { mutableIntStateOf(dataHelper.access) }
    val uriList = remember { mutableStateListOf<UriPostModel>() }
    val idLists = remember { mutableStateListOf<String>() }
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    val context = LocalContext.current
    val replyToId = SocialSingleton.getInstance().replyToId
    val coroutineScope = rememberCoroutineScope()

    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture()
    ) { isSuccess ->

        if (isSuccess) {
            val photoUriModel = UriPostModel()
            // TakePicture reports only a Boolean, so the photo's Uri is rebuilt from the string
            // saved before launching the camera.
            photoUriModel.uri = currentPhotoPath.value.toUri()
            uriList.add(photoUriModel)
            // uriList[imageCount] is the first item not yet uploaded. An upload starts only when
            // none is running, so while isUploading is set, new items are only appended to the
            // list.
            if (uriList.size > 0 && uriList[imageCount.intValue].uri != null && !isUploading.value) {
                isUploading.value = true
                uploadMedia(postsViewModel, uriList, context, "image", imageCount)
            }
        } else {
            Log.d("Camera", "Image capture failed.")
        }
    }

    // The contract is picked from the item count at composition time, so it tracks how many slots
    // are left out of 4. For example, 1 item gives a multi-picker capped at 3 and 3 items give the
    // single picker (a multi-picker needs a cap above 1). At 4 items the cap would be 0, so 2 is
    // used instead; launching is blocked at 4 anyway.
    val photoPickerLauncher = rememberLauncherForActivityResult(
        contract = if (uriList.size == 3) ActivityResultContracts.PickVisualMedia() else ActivityResultContracts.PickMultipleVisualMedia(if (4 - uriList.size == 0) 2 else 4 - uriList.size)
    ) { urilist ->
        if (urilist is List<*>) {
            if (urilist.size > 0) {
                urilist.forEach {
                    val uriPostModel = UriPostModel()
                    uriPostModel.uri = it as Uri?
                    uriList.add(uriPostModel)
                }
                if (uriList.size > 0 && uriList[imageCount.intValue].uri != null && !isUploading.value) {
                    isUploading.value = true
                    uploadMedia(
                        postsViewModel, uriList, context, "image", imageCount
                    )
                }
            }
        } else {
            val photoUriModel = UriPostModel()
            photoUriModel.uri = urilist as Uri?
            uriList.add(photoUriModel)
            if (uriList.size > 0 && uriList[imageCount.intValue].uri != null && !isUploading.value) {
                isUploading.value = true
                uploadMedia(postsViewModel, uriList, context, "image", imageCount)
            }
        }
    }

    val videoPickerLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let {
                val uriPostModel = UriPostModel()
                // getType gives the MIME type. Only types containing "video" are added; anything
                // else is dropped without a message.
                val mine = context.contentResolver.getType(uri)
                if (mine != null && mine.contains("video")) {
                    // createVideoThumbnail takes a file path, so the path is read from the
                    // MediaStore DATA column. If the query returns no cursor, the video is not
                    // added.
                    val filePathColumn = arrayOf(MediaStore.Video.Media.DATA)
                    val cursor = context.contentResolver.query(uri, filePathColumn, null, null, null)
                    if (cursor != null) {
                        cursor.moveToFirst()
                        val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                        val videoPath = cursor.getString(columnIndex)
                        cursor.close()
                        // The thumbnail goes into both the shared bitmap state and the item
                        // itself, so the grid can draw it.
                        bitmap.value =
                            ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND)
                        uriPostModel.uri = uri
                        uriPostModel.bitmap = bitmap.value
                        uriList.add(uriPostModel)
                        // The video upload is not guarded by isUploading, unlike the image paths
                        // above.
                        uploadMedia(postsViewModel, uriList, context, "video", imageCount)
                    }
                }
            }
        }

    LaunchedEffect(key1 = dataHelper.mention) {
        if (dataHelper.mention.isNotEmpty()) {
            mention.value = dataHelper.mention
        }
    }
    // Runs once when the screen enters composition and prefills it from selectedPost. Each
    // existing attachment is listed and its id kept, and imageCount is advanced past it. For
    // example, with 2 attachments, imageCount becomes 2 and the next picked image is uploaded from
    // index 2.
    LaunchedEffect(Unit) {
        val mediaAttachments = dataHelper.selectedPost.mediaAttachments
        if (mediaAttachments.isNotEmpty()) {
            mediaAttachments.forEach { mediaAttachment ->
                val uriPostModel = UriPostModel()
                if (mediaAttachment.type == "video") {
                    // For video attachments, previewUrl serves both as the shown Uri and as the
                    // source of the thumbnail.
                    uriPostModel.uri = Uri.parse(mediaAttachment.previewUrl)
                    val url = URL(mediaAttachment.previewUrl)
                    // Opening a network stream on the main thread throws, and this effect runs on
                    // the main dispatcher, so the download happens on a separate thread.
                    val thread = Thread {
                        bitmap.value = BitmapFactory.decodeStream(url.openConnection().getInputStream())
                        uriPostModel.bitmap = bitmap.value
                    }
                    thread.start()
                } else {
                    uriPostModel.uri = mediaAttachment.url.toUri()
                }
                uriList.add(uriPostModel)
                idLists.add(mediaAttachment.id)
                imageCount.intValue = imageCount.intValue + 1
            }
        }

        // When the post is a reblog with a non-blank id, the reblogged content is used. The HTML
        // is flattened to plain text for the editor.
        val assign = HtmlCompat.fromHtml(
            if (dataHelper.selectedPost.reblog != null && dataHelper.selectedPost.reblog?.id?.isNotBlank() == true) dataHelper.selectedPost.reblog?.content.toString() else dataHelper.selectedPost.content.toString(),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        // This runs after the mention effect above and replaces the editor text with the post
        // content.
        mention.value = assign.toString()
        // A post that already has spoiler text opens with the spoiler field shown and filled in.
        if (dataHelper.selectedPost.spoilerText.isNotEmpty()) {
            spoiler.value = true
            spoilerStringText.value = dataHelper.selectedPost.spoilerText
        }
    }
    // The observers are tied to the lifecycle owner, so LiveData stops delivering to them once
    // that owner is destroyed.
    LaunchedEffect(key1 = postsViewModel) {
        postsViewModel.createPostLiveData.observe(
            owner,
            createPostObserver(showProgress, navController)
        )
        postsViewModel.searchHashAccountLiveData.observe(
            owner,
            searchHashObserver
        )

        // The upload observer gets the same lists and counters as the launchers, so it can record
        // returned ids and advance imageCount.
        postsViewModel.uploadMediaLiveData.observe(
            owner,
            uploadMediaObserver(
                idLists,
                imageCount,
                uriList,
                isUploading,
                postEnabled,
                postsViewModel,
                context
            )
        )
        postsViewModel.apiError.observe(owner, apiErrorObserver(showProgress, context))
    }

    if (showProgress.value) {
        Progress(showProgress.value)
    }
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
        // The header gets postEnabled and isUploading, so posting can depend on both the text and
        // any upload in progress.
        HeaderCreatePost(navController, postEnabled.value, isUploading.value, dataHelper.selectedPost.isEditPost) {
            // Handle regular post creation
            val selectedOptionString = when (selectedOption.intValue) {
                // These indices match the visibility menu below. Any other value, including 0, is
                // sent as public.
                1 -> "unlisted"
                2 -> "private"
                3 -> "direct"
                else -> "public"
            }

            // The request runs on the IO dispatcher so it does not block the UI thread.
            coroutineScope.launch(Dispatchers.IO) {
                CreatePostRequest(
                    context, dataHelper, mention, idLists, selectedOptionString,
                    replyToId, spoiler, spoilerStringText, showProgress, postsViewModel
                )
            }
        }
        if (spoiler.value) {
            Spacer(modifier = Modifier.height(dimen_10dp))
            // The spoiler field is shown only while the spoiler toggle is on. Hiding it keeps the
            // text in spoilerStringText.
            SpoilerTextView(spoilerStringText.value) { newText ->
                spoilerStringText.value = newText
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .border(dimen_1dp, AppColors.border_default, RoundedCornerShape(dimen_16dp))
        ) {
            // Use weight for flexible spacing between TextField and LazyVerticalGrid
            Column(modifier = Modifier.weight(1f)) {
                PostTextField(mention.value, Modifier.weight(1f)) { newText, enabled ->
                    // Accept the new text only while it stays within 500 characters
                    if (newText.length <= 500) {
                        mention.value = newText
                        // postEnabled is updated only when the text is accepted, so rejected input
                        // leaves the previous state.
                        postEnabled.value = enabled
                    }
                }
            }
            LazyVerticalGrid(
                columns = GridCells.Fixed(2)
            ) {
                // Two columns are used. Each cell gets the shared lists and counter along with its
                // index.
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
                    // The counter shows the current length. The maximum shown comes from a string
                    // resource, while the 500 limit is enforced in the text field callback.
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
            Column(
                modifier = Modifier
                    .padding(start = dimen_8dp)
                    .windowInsetsPadding(WindowInsets.ime)
            ) {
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
                                Column(
                                    modifier = Modifier
                                        .width(dimen_200dp)
                                        .height(dimen_120dp)
                                        .background(AppColors.whites_default, RoundedCornerShape(dimen_8dp))
                                        .padding(horizontal = dimen_15dp, vertical = dimen_8dp),
                                    verticalArrangement = Arrangement.Center
                                ) {
                                    RowData(stringResource(R.string.photo_library), mediaIcon, true) {
                                        // The menu is closed before the picker launches.
                                        showMenu.value = !showMenu.value
                                        // Attachments are capped at 4, so the picker opens only
                                        // while fewer are attached.
                                        if (uriList.size < 4) photoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                                    }
                                    RowData(stringResource(R.string.take_photo), cameraIcon, true) {
                                        showMenu.value = !showMenu.value
                                        if (uriList.size < 4) {
                                            // The Uri is kept in currentPhotoPath because the
                                            // camera callback does not receive it. If no Uri can
                                            // be created, the camera is not launched.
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

                    // This weighted box pushes the visibility menu to the trailing edge, across
                    // from the media menu.
                    Box(modifier = Modifier.weight(1f))

                    //Visibility menu
                    if (showVisibilityMenu.value) {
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
                                    RowData(ContextCompat.getString(context, R.string.public_visibility), browseIcon, true) {
                                        showVisibilityMenu.value = !showVisibilityMenu.value
                                        // Each option closes the menu and stores its index, which
                                        // the header maps to a visibility string.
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

                if (showVisibilityMenu.value) {
                    Spacer(modifier = Modifier.height(dimen_3dp))
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(start = dimen_16dp, end = dimen_16dp, bottom = dimen_16dp)
                        .wrapContentHeight()
                        .fillMaxWidth()
                ) {
                    Row(modifier = Modifier.weight(1f)) {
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
                                    // A video can only be picked while nothing is attached, so it
                                    // is always the first item and images are never mixed with it.
                                    if (uriList.size == 0) {
                                        videoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
                                    }
                                },
                            colorFilter = ColorFilter.tint(if (uriList.size == 0) AppColors.txt_grey else AppColors.txt_grey.copy(alpha = 0.3f))
                        )

                        Spacer(modifier = Modifier.width(dimen_16dp))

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
                        // Index 3 keeps the mention icon set here; any value outside 0 to 3 falls
                        // back to the globe.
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
