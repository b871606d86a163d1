package com.brilaria.views.authorise.market.charts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brilaria.components.color.AppColors
import com.brilaria.ui.theme.dimen_12dp
import com.brilaria.ui.theme.dimen_150dp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.utils.Fonts

/**
 * The caller owns the comment state. An empty value shows the placeholder.
 */
@Composable
fun CommentTextField(commentVal : MutableState<String>){

    // Container and indicator colours are transparent so the Row's border and background show
    // instead of the field's own fill and underline.
    val colors1 = TextFieldDefaults.colors(
        focusedContainerColor = Transparent,
        unfocusedContainerColor = Transparent,
        disabledContainerColor = Transparent,
        focusedIndicatorColor = Transparent,
        unfocusedIndicatorColor = Transparent,
        disabledIndicatorColor = Transparent,
        errorIndicatorColor = Transparent,
        cursorColor = AppColors.theme,
        unfocusedLabelColor = Transparent,
    )

    // Padding comes first so the border and background sit inside the outer inset, and background
    // follows clip so its fill takes the rounded corners.
    Row(
        modifier = Modifier
            .padding(start = dimen_24dp, top = dimen_24dp, end = dimen_24dp)
            .border(
                width = 1.dp, color = AppColors.border_default, shape = RoundedCornerShape(
                    dimen_12dp
                )
            )
            .clip(
                RoundedCornerShape(10.dp)
            )
            .background(AppColors.background)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The field is fixed at 150dp and maxLines caps it at four lines, so longer text scrolls.
        // Each keystroke is written straight to the caller's state.
        TextField(
            value = commentVal.value,
            onValueChange = { commentVal.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_150dp),
            textStyle = LocalTextStyle.current.copy(
                color = AppColors.text_heading,
                fontSize = 16.sp,
                fontFamily = Fonts.medium
            ),
            placeholder = { Text(text = "Add a comment") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            maxLines = 4,
            colors = colors1
        )

    }
}
