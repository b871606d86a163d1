package com.brilaria.views.authorise.market.charts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_12sp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_32dp
import com.brilaria.ui.theme.dimen_8dp
import com.brilaria.utils.Fonts

@Composable
fun TradeInputField(
    modifier: Modifier,
    value: String
) {
    val plusIcon = painterResource(id = R.mipmap.plus)
    val minIcon = painterResource(id = R.mipmap.minus)
    // The caller's modifier comes first. Background and border are drawn before the horizontal
    // padding, so the padding falls inside the 1dp rounded border.
    val updatedModifier = modifier
        .background(AppColors.background, RoundedCornerShape(8.dp))
        .border(
            width = 1.dp,
            color = AppColors.border_default,
            shape = RoundedCornerShape(8.dp)
        )
        .padding(horizontal = dimen_8dp)

    Row(
        modifier = updatedModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The minus and plus icons share the same size and tint, so the field stays centred
        // between them.
        Image(
            painter = minIcon,
            contentDescription = "minus",
            modifier = Modifier
                .clickable { }
                .size(dimen_24dp),
            colorFilter = ColorFilter.tint(AppColors.icons_default)
        )
        // A new TextFieldValue is built from value on each recomposition, with the cursor placed
        // after the last character, e.g. "12.5" puts it at index 4. The transparent colours let
        // the Row's background and border show in place of the field's own container and
        // underline. Its weight(1f) makes it fill the width left between the two 24dp icons.
        TextField(
            value = TextFieldValue(value, selection = TextRange(value.length)),
            onValueChange = { },
            modifier = Modifier
                .weight(1f)
                .height(50.dp),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                cursorColor = AppColors.theme,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                unfocusedLabelColor = Color.Transparent
            ),
            textStyle = LocalTextStyle.current.copy(
                color = AppColors.text_heading,
                fontSize = 16.sp,
                fontFamily = Fonts.medium,
                textAlign = TextAlign.Center
            )
        )
        Image(
            painter = plusIcon,
            contentDescription = "plus",
            modifier = Modifier
                .clickable { }
                .size(dimen_24dp),
            colorFilter = ColorFilter.tint(AppColors.icons_default)
        )
    }
}

@Composable
fun ErrorMsg(
    error: String = "This is an ERROR message"
) {
    // Top padding comes before background, so the 8dp gap sits above the coloured box. The box
    // itself is a fixed 32dp tall.
    Row(
        modifier = Modifier
            .padding(top = dimen_8dp)
            .fillMaxWidth()
            .height(dimen_32dp)
            .background(
                color = AppColors.highlight_logout,
                shape = RoundedCornerShape(dimen_8dp)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes before size, so the icon takes 32dp of width in total and draws at 16x16.
        Image(
            painter = painterResource(id = R.mipmap.error),
            contentDescription = "error",
            modifier = Modifier
                .padding(start = dimen_16dp)
                .size(dimen_16dp)
        )
        CustomText(
            text = error,
            modifier = Modifier
                .padding(start = dimen_8dp),
            textColor = AppColors.border_error,
            fontSize = dimen_12sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular)),
            textAlign = androidx.compose.ui.text.style.TextAlign.Center
        )
    }
}
