package com.community.view.authorized.social.posts

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.community.R
import com.community.components.colors.AppColors
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_70dp
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

@Composable
fun SpoilerTextView(spoilerTextInput: String, onValueChanged: (String) -> Unit) {
    val leftSpoiler = painterResource(R.mipmap.left_spoiler)
    val rightSpoiler = painterResource(R.mipmap.right_spoiler)

    // Seeded once from spoilerTextInput; later values of that parameter are not picked up, because
    // remember has no key.
    val spoilerText = remember {
        mutableStateOf(spoilerTextInput)
    }

    // Rebuilt only when onValueChanged changes. It updates the local state first so the field
    // shows the typed text, then tells the caller.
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
        // weight(1f) gives the text column all the width left between the two images.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .background(AppColors.Factory.grey),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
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
 * Copies the content into the cache directory under the provider's display name. A file already
 * there with that name is overwritten. Throws if openInputStream returns null.
 */
fun createFileFromContentUri(fileUri: Uri, context: Context): File {
    // Preparing Temp file name
    var fileName = ""
    val cursor = context.contentResolver.query(fileUri, null, null, null)
    // use closes the cursor even if reading the name throws.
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
    // copyStreamToFile has already closed this stream through use.
    fileInputStream.close()
    return file
}

/**
 * Copies until the end of the stream, closing both streams on return or on an exception. An
 * existing outputFile is truncated. For example, a 10000-byte input is written as 4096, 4096 and
 * 1808 bytes.
 */
@Throws(IOException::class)
fun copyStreamToFile(inputStream: InputStream, outputFile: File) {
    inputStream.use { input ->
        val outputStream = FileOutputStream(outputFile)
        outputStream.use { output ->
            val buffer = ByteArray(4096) // buffer size
            while (true) {
                val byteCount = input.read(buffer)
                // A negative count means end of stream. A zero count writes nothing and the loop
                // reads again.
                if (byteCount < 0) break
                output.write(buffer, 0, byteCount)
            }
            output.flush()
        }
    }
}
