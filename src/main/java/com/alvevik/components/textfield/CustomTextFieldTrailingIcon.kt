/*
 * Draws the trailing icon of a text field, picked by mode. Password mode shows an eye toggle and
 * takes priority over search, and search takes priority over dropdown; with none of the three set,
 * nothing is drawn. The caller owns all shared state through the MutableState parameters. Clicks
 * write isPasswordVisible, queryForFilter and expanded, and the search and dropdown icons also
 * report to onQueryChange.
 */
package com.alvevik.components.textfield

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.alvevik.R
import com.alvevik.components.color.AppColors

@Composable
internal fun CustomTextFieldTrailingIcon(
    isPassword: Boolean,
    isSearch: Boolean,
    value: String,
    onQueryChange: (Boolean, String) -> Unit,
    isDropDown: Boolean,
    isPasswordVisible: MutableState<Boolean>,
    queryForFilter: MutableState<String>,
    expanded: MutableState<Boolean>
) {
    if (isPassword) {
        // Reading isPasswordVisible.value here means a toggle triggers recomposition, which swaps
        // the eye image.
        val icon = when(isPasswordVisible.value) {
            true -> painterResource(R.mipmap.eye_open)
            false -> painterResource(R.mipmap.eye_close)
        }

        // Remembered without keys because the lambda reads the state when clicked, so no captured
        // value goes stale.
        val onClick= remember{
            {
                isPasswordVisible.value = !isPasswordVisible.value
            }
        }

        IconButton(
            onClick = onClick,
            content = {Image(painter = icon, contentDescription = null)}
        )
    }
    else{
        when {
            isSearch -> {
                Image(
                    painter = painterResource(id = R.mipmap.search),
                    contentDescription = "Search",
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
                        .height(20.dp).width(20.dp)
                        .clickable(
                            onClick = remember(value,onQueryChange) {
                                {
                                    // The handler is keyed on value and onQueryChange, so it
                                    // captures the current text. Search always opens the list and
                                    // passes true, while the dropdown passes its toggled state.
                                    queryForFilter.value = value
                                    expanded.value = true
                                    onQueryChange(true, value)
                                }
                            }
                        ),
                    colorFilter = if (value.isNotEmpty()){
                        // The icon is tinted with the primary button colour once text exists and
                        // with the default icon colour while the field is empty.
                        ColorFilter.tint(AppColors.button_primary_button)
                    } else ColorFilter.tint(AppColors.icons_default)
                )
            }
            // Reached only when the field is neither a password nor a search field.
            isDropDown -> {
                Image(
                    painter = painterResource(id = R.mipmap.down_arrow),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
                        .height(20.dp).width(20.dp)
                        .clickable(
                            onClick = remember(value,onQueryChange) {
                                {
                                    // The flag is toggled before the callback, so the callback
                                    // gets the new state: a closed list passes true.
                                    expanded.value = !expanded.value
                                    queryForFilter.value = value
                                    onQueryChange(expanded.value, value)
                                }
                            },
                        ),
                    colorFilter = ColorFilter.tint(AppColors.icons_faded)
                )
            }
            else->{}
        }
    }
}
