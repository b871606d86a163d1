package com.community.view.authorized.social.posts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.community.R
import com.community.components.colors.AppColors
import com.community.ui.theme.dimen_16sp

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

    // Survives recomposition and saved-state restore; postValue seeds it only on first
    // composition.
    var post by rememberSaveable { mutableStateOf(postValue) }
    // Reruns whenever the caller passes a different postValue and overwrites the typed text with
    // it plus a trailing space, so "hi" becomes "hi ". An empty postValue leaves the current text
    // alone, and onValueChanged is not called for this change.
    LaunchedEffect(postValue) {
        if (postValue.isNotEmpty()) {
            post = "$postValue "
        }
    }
    // post is assigned before the check, so isEnabled follows the new text; whitespace-only text
    // still counts as enabled.
    TextField(
        value = post,
        onValueChange = {
            post = it
            onValueChanged(it, post.isNotEmpty())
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
