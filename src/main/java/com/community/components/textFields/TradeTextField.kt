/*
 * Renders a numeric stepper: a bordered row with a minus icon, a centred number field and a plus
 * icon. The caller owns the text in value and gets every change through handleValue, while the
 * composable keeps only its own step counter. Each icon tap moves that counter by one and reports
 * minVal times the counter as the new text. Typed text goes straight to handleValue without
 * touching the counter. When disabled, the background, text and icons are dimmed, and both taps
 * and typing are blocked.
 */
package com.community.components.textFields

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.community.R
import com.community.components.colors.AppColors
import com.community.ui.theme.dimen_1dp
import com.community.ui.theme.dimen_8dp

@Composable
fun TradeTextField(
    modifier: Modifier,
    value: String,
    minVal: Int,
    maxVal: Int,
    preCount : Int = 0,
    isEnable: Boolean = true,
    handleValue: (String) -> Unit
) {
    val plus = painterResource(id = R.mipmap.plus)
    val minus = painterResource(id = R.mipmap.minus)
    // This step counter is seeded from preCount only on first composition, because remember has no
    // key. Later changes to preCount are ignored while this call stays in the composition.
    val count = remember { mutableIntStateOf(preCount) }
    Row(
        modifier
            .padding(top = 15.dp, bottom = 0.dp)
            .background(
                if (isEnable) AppColors.Factory.background else AppColors.Factory.background.copy(
                    alpha = 0.5f
                ),  RoundedCornerShape(8.dp)
            )
            .border(dimen_1dp, AppColors.Factory.line, RoundedCornerShape(dimen_8dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ImageView(
            minus, Modifier
                .padding(start = 2.dp)
                .clickable(onClick = {
                    if (isEnable && value.isNotEmpty()) {
                        // The counter is decremented before the check. From 0 it becomes -1, fails
                        // the test and is put back to 0 without a callback, so a negative amount
                        // is never reported. For example, with minVal 5 and counter 2, it drops to
                        // 1 and "5" is reported.
                        count.intValue = (count.intValue - 1)
                        if (count.intValue > -1) {
                            handleValue((minVal * count.intValue).toString())
                        } else count.intValue = 0
                    }
                })
                .height(50.dp)
                .width(40.dp), isEnable
        )

        // The value is rewrapped on every recomposition with the selection collapsed at the end of
        // the text. This keeps the cursor after the last character wherever the user tapped.
        TextField(
            value = TextFieldValue(value, TextRange(value.length)),
            onValueChange = {
                handleValue(it.text)
            },
            modifier = Modifier
                .weight(1f)
                .height(50.dp),
            enabled = isEnable,
            readOnly = false,
            textStyle = LocalTextStyle.current.copy(
                color = if (isEnable) AppColors.Factory.white else AppColors.Factory.txt_grey,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            colors = TextFieldDefaults.colors(
                unfocusedContainerColor = Color.Transparent,
                focusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                cursorColor = AppColors.Factory.theme,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
            )
        )

        ImageView(
            plus, Modifier
                .padding(end = 2.dp)
                .clickable(onClick = {
                    if (isEnable && value.isNotEmpty()) {
                        count.intValue = (count.intValue + 1)
                        // This only reports while the counter is between 1 and 100. For example,
                        // with minVal 5, a counter of 3 becomes 4 and "20" is reported.
                        if (count.intValue in 1..100) {
                            handleValue((minVal * count.intValue).toString())
                        }
                    }
                })
                .height(50.dp)
                .width(40.dp), isEnable
        )
    }
}

/**
 * Draws an icon scaled down to fit its bounds and never scaled up. It is tinted white when enabled
 * and faded when disabled, matching the text field's state.
 */
@Composable
fun ImageView(painter: Painter, modifier: Modifier, isEnable: Boolean) {
    Image(
        painter = painter,
        contentDescription = "",
        modifier = modifier,
        contentScale = ContentScale.Inside,
        colorFilter = ColorFilter.tint(
            if (isEnable) AppColors.Factory.icons_white else AppColors.Factory.icons_faded
        )
    )
}
