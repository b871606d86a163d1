/*
 * Renders the profile-editing form as one composable item for a lazy list: first and last name
 * side by side, then username, country, email and an about box stacked in a column. The caller
 * owns every MutableState passed in. Each field reads its state's value when it recomposes, and
 * the editable fields write typed text straight back into that same state, so the caller sees
 * edits without any save step. Username and country only display their values: username ignores
 * input, and country is disabled.
 */
package com.community.view.authorized.social.profile

import android.text.SpannableString
import android.text.Spanned
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.community.R
import com.community.components.colors.AppColors
import com.community.components.textFields.MelvobexTextField
import com.community.components.textFields.CustomTextField
import com.community.models.response.CountriesData
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_150dp
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_24dp

/**
 * Because it implements the composable lambda type, an instance can be passed directly wherever a
 * lazy list expects item content, and holding the states as fields means the form keeps no state
 * of its own.
 */
internal class EditProfileFieldsItem(
    private val userName: MutableState<String>,
    private val country: MutableState<CountriesData>,
    private val email: MutableState<String>,
    private val aboutUs: MutableState<Spanned>,
    private val firstName: MutableState<String>,
    private val lastName: MutableState<String>,

    ) :
    @Composable
    (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope
    ) {

        // Modifiers apply in order, so the background is drawn before the 10dp padding and also
        // fills that padding band.
        Column(
            modifier = Modifier
                .background(AppColors.background)
                .padding(horizontal = dimen_10dp, vertical = dimen_10dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
//          firstName and lastName
            Row(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Both name fields take weight 1f, so they split the row width left after the 24dp
                // spacer equally: a 340dp row gives (340 − 24) / 2 = 158dp each.
                CustomTextField(
                    modifier = Modifier.weight(1f),
                    value = firstName.value,
                    label = stringResource(id = R.string.first_name),
                    prefixIcon = painterResource(id = R.mipmap.username),
                    onValueChange = remember { { value: String -> firstName.value = value } },
                    onQueryChange = { _, _ -> },
                    enabled = true,
                    keyboardType = KeyboardType.Email
                )
                Spacer(Modifier.width(dimen_24dp))
                // remember returns the same setter lambda on every recomposition, so the field is
                // given an unchanged callback. Each keystroke replaces lastName's value, which
                // recomposes the field with the new text.
                CustomTextField(
                    modifier = Modifier.weight(1f),
                    value = lastName.value,
                    label = stringResource(id = R.string.last_name),
                    prefixIcon = painterResource(id = R.mipmap.username),
                    onValueChange = remember { { value: String -> lastName.value = value } },
                    onQueryChange = { _, _ -> },
                    enabled = true,
                    keyboardType = KeyboardType.Email
                )
            }
            // The username field below has an empty onValueChange, so typing never alters userName
            // and the shown text stays the caller's value.
            Spacer(Modifier.height(dimen_24dp))
//          userName
            CustomTextField(
                modifier = Modifier.weight(1f),
                value = userName.value,
                label = stringResource(id = R.string.username),
                prefixIcon = painterResource(id = R.mipmap.username),
                onValueChange = {},
                onQueryChange = { _, _ -> },
                enabled = true,
                keyboardType = KeyboardType.Email
            )
            // The country field below is disabled and joins the flag icon and the name with two
            // spaces, so flag F and name N show as "F  N". It changes only when the caller
            // replaces country's value.
            Spacer(Modifier.height(dimen_24dp))
//          country
            CustomTextField(
                value = country.value.flagIcon + "  " + country.value.name,
                label = stringResource(id = R.string.country),
                onValueChange = {},
                onQueryChange = { _, _ -> },
                isPassword = false,
                enabled = false,
                keyboardType = KeyboardType.Email
            )
            // The email field below writes each edit into email through a remembered setter, the
            // same way the name fields do.
            Spacer(Modifier.height(dimen_24dp))
//            email
            CustomTextField(
                value = email.value,
                label = stringResource(id = R.string.email),
                prefixIcon = painterResource(id = R.mipmap.email),
                onValueChange = remember { { value: String -> email.value = value } },
                onQueryChange = { _, _ -> },
                enabled = true,
                keyboardType = KeyboardType.Email
            )
            // The about box shows aboutUs as plain text via toString and stores each edit as a new
            // SpannableString of the typed text, so any spans in the caller's original value are
            // not kept after the first edit.
            Spacer(Modifier.height(dimen_20dp))
//            AboutUs
            MelvobexTextField(
                modifier = Modifier
                    .height(dimen_150dp),

                placeHolder = stringResource(id = com.community.R.string.about_us),
                fieldValue = aboutUs.value.toString(),
                colors = TextFieldDefaults.colors(
                    cursorColor = AppColors.theme,
                    unfocusedPlaceholderColor = AppColors.input_border_color,
                    focusedPlaceholderColor = AppColors.input_border_color,
                    focusedContainerColor = AppColors.background,
                    unfocusedContainerColor = AppColors.background,
                    unfocusedIndicatorColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                ),
                onValueChange = remember { { value: String -> aboutUs.value = SpannableString(value) } },
                isIcon = false,
                isPassword = false,
                isNext = false
            )
        }
    }
}
