/*
 * Chooses a text field's trailing icon: an eye toggle when isPassword is set, otherwise a search
 * icon when isSearch is set, otherwise nothing. The eye toggle flips passwordVisibleState, which
 * the caller reads to show or mask the text. A search click writes the query and the expanded flag
 * into shared state, then reports both to onQueryChange.
 */
package com.community.components.textFields

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.community.R
import com.community.components.colors.AppColors
import com.community.ui.theme.dimen_20dp

class CustomTextFieldTrailingIcon(
    private val isPassword: Boolean,
    private val isSearch: Boolean,
    private val value: String,
    private val onQueryChange: (Boolean, String) -> Unit,
    private val passwordVisibleState: MutableState<Boolean>,
    private val queryForFilterState: MutableState<String>,
    private val expandedState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Password wins, so a field flagged as both password and search shows only the eye toggle.
        if (isPassword) {
            // Open eye while the text is visible, closed eye while masked; reading the state here
            // makes the icon recompose each time it toggles.
            val passwordEyeIcon = if (passwordVisibleState.value) painterResource(R.mipmap.eye_open)
                                  else painterResource(R.mipmap.eye_close)
            IconButton(onClick = {
                passwordVisibleState.value = !passwordVisibleState.value // Toggle the password visibility
            }) {
                Image(
                    painter = passwordEyeIcon,
                    contentDescription = "eye icon",
                    modifier = Modifier.height(dimen_20dp).width(dimen_20dp),
                    colorFilter = ColorFilter.tint(AppColors.Factory.icons_default)
                )
            }
        } else if (isSearch) {
            Image(
                painter = painterResource(R.mipmap.search),
                contentDescription = "Search",
                colorFilter = ColorFilter.tint(if (value.isEmpty()) AppColors.Factory.icons_default else AppColors.Factory.button_primary_button),
                modifier = Modifier.padding(end = 10.dp)
                    .height(20.dp)
                    .width(20.dp)
                    .clickable(onClick = {
                        queryForFilterState.value = if (value.isNotEmpty()) value else ""
                        expandedState.value = value.isNotEmpty()
                        // Make sure to provide the updated query for filtering
                        onQueryChange(expandedState.value, queryForFilterState.value)
                    })
            )
        }
    }
}
