package com.community.view.authorized.social.posts

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import com.community.R
import com.community.components.colors.AppColors
import com.community.components.progress.HorizontalProgress
import com.community.models.local.UriPostModel
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_125dp
import com.community.ui.theme.dimen_25dp
import com.community.ui.theme.dimen_3dp
import com.community.viewModels.SocialPostsViewModel
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

fun uploadMedia(
    postsViewModel: SocialPostsViewModel,
    uriList: MutableList<UriPostModel>,
    context: Context,
    type: String,
    count: MutableState<Int>,
) {
    // An empty list does nothing.
    if (uriList.size > 0) {
        try {
            // count.value picks the entry to upload. A null uri, a missing file or an index
            // outside the list throws, and the catch below ends the call silently with no upload.
            val file = uriList[count.value].uri?.let { createFileFromContentUri(it, context) }
            // Size in MB; the limit is 20 MB for videos and 5 MB otherwise
            val fileSize = file!!.length() / 1024 / 1024
            val maxUploadSize = if (type == "video") 20 else 5
            // Integer division floors the size, so 5.9 MB (6,186,598 bytes) counts as 5 and passes
            // the 5 MB limit, while exactly 6 MB is rejected.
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
                // One oversized file clears every queued entry, not just the current one.
                uriList.clear()
                val replacedMessage =
                    context.getString(R.string.max_size_message).replace("%s", maxUploadSize.toString())
                // The limit message goes to standard output only.
                println(replacedMessage)
            }
        } catch (e: Exception) {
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
    // Any failure while reading the file or building the request is dropped without notice.
    try {
        // Size in MB; the limit is 20 MB for videos and 5 MB otherwise
        val fileSize = file.length() / 1024 / 1024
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
            // Unlike uploadMedia, there is no list to clear, so a rejected capture changes no
            // state.
            val replacedMessage =
                context.getString(R.string.max_size_message).replace("%s", maxUploadSize.toString())
            println(replacedMessage)
        }
    } catch (e: Exception) {
    }
}

/**
 * Shows a cropped thumbnail with a remove button, and a progress bar while isShowLoader is true.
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
        // A bitmap wins over the painter. If both are null, only the remove button and the loader
        // are drawn.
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
        // Drawn after the image so the remove icon sits on top of it, in the top-end corner.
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
            // Declared last so it draws above the image and the remove icon.
            HorizontalProgress()
        }
    }
}
