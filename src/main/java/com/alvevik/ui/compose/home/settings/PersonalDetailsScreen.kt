/*
 * Shows the signed-in user's personal and address details as an editable form. The profile is
 * collected from the shared AppViewModel's globalUserProfileResponse flow, and seven remembered
 * text states are seeded from it. Seven bordered text fields are laid out under two headings, and
 * each one reads and writes only its own state. A missing data, user or profile in the response
 * becomes an empty string. Edits stay in these local states: the focus and query callbacks are
 * empty, and the body does not use navController.
 */
package com.alvevik.ui.compose.home.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.components.textfield.CustomTextField
import com.alvevik.ui.theme.dimen_12dp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_28sp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_48dp
import com.alvevik.ui.theme.dimen_8dp

/**
 * Builds the whole screen in one composition, with no hoisted form state. The values typed in
 * survive recomposition through remember, but they are lost if the screen leaves composition.
 */
@Composable
fun PersonalDetailsScreen(
    navController: NavController,
    appViewModel: AppViewModel
) {
    // collectAsState subscribes to the flow and recomposes this function on each new emission, and
    // the by delegate unwraps the State into the current response object.
    val profileResponse by appViewModel.globalUserProfileResponse.collectAsState()

    // remember has no key, so this lambda runs only on first composition. For example, if the
    // first response has data null, the field starts as "" and stays "" after a later emission
    // carries a first name, unless the user types one.
    val firstname = remember { mutableStateOf(profileResponse.data?.user?.profile?.firstName ?: "") }
    val lastname = remember { mutableStateOf(profileResponse.data?.user?.profile?.lastName ?: "") }
    // username and email are read from user itself, while the name and address values come from
    // user.profile, so a null profile empties only those five fields.
    val username = remember { mutableStateOf(profileResponse.data?.user?.username ?: "") }
    val email = remember { mutableStateOf(profileResponse.data?.user?.email ?: "") }
    // The residential address field is seeded from address1 alone; no other address line is read
    // here.
    val residentialAddress = remember { mutableStateOf(profileResponse.data?.user?.profile?.address1 ?: "") }
    val city = remember { mutableStateOf(profileResponse.data?.user?.profile?.city ?: "") }
    // Seeded from profile.residenceCountry and shown under the R.string.cor label.
    val cor = remember { mutableStateOf(profileResponse.data?.user?.profile?.residenceCountry ?: "") }

    // The outer column fills the screen, paints the factory background colour, and insets all
    // content by dimen_24dp on the left and right.
    Column(
        modifier = Modifier
            .background(AppColors.Factory.background)
            .fillMaxSize()
            .padding(horizontal = dimen_24dp)
    ) {
        // Section heading, styled identically to the address heading further down, with the same
        // size, weight, font and colour.
        CustomText(
            text = stringResource(id = R.string.personal_details),
            modifier = Modifier
                .padding(top = dimen_8dp),
            color = AppColors.Factory.text_heading,
            fontSize = dimen_28sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold)),
        )
        // A fixed gap between the heading and the first row of fields.
        Spacer(modifier = Modifier.height(dimen_32dp))
        // The inner column takes the full width, so the fields inside it can size themselves as
        // fractions of that width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // First name and last name share one row, and the order of the width modifiers decides
            // how the row is split.
            Row {
                // fillMaxWidth(0.5f) takes half the row's width. On a 360dp-wide row, this field
                // gets 180dp, the spacer gets 8dp and the last-name field fills the remaining
                // 172dp.
                CustomTextField(
                    value = firstname.value,
                    label = stringResource(id = R.string.firstname),
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .wrapContentHeight()
                        .background(
                            color = Color.Transparent,
                            shape = RoundedCornerShape(dimen_12dp)
                        )
                        .border(
                            width = 1.dp,
                            color = AppColors.Factory.border_default,
                            shape = RoundedCornerShape(dimen_12dp)
                        ),
                    false,
                    imeAction = ImeAction.Next,
                    onFocusChange = {},
                    onValueChange = { firstname.value = it },
                    onQueryChange = { _, _ -> }
                )
                // The horizontal gap must come before the last-name field so that it is subtracted
                // from the space that field fills.
                Spacer(modifier = Modifier.width(dimen_8dp))
                // fillMaxWidth fills whatever width the first-name field and spacer leave, not the
                // full row.
                CustomTextField(
                    value = lastname.value,
                    label = stringResource(id = R.string.lastname),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            color = Color.Transparent,
                            shape = RoundedCornerShape(dimen_12dp)
                        )
                        .border(
                            width = 1.dp,
                            color = AppColors.Factory.border_default,
                            shape = RoundedCornerShape(dimen_12dp)
                        ),
                    false,
                    imeAction = ImeAction.Next,
                    onFocusChange = {},
                    onValueChange = { lastname.value = it },
                    onQueryChange = { _, _ -> }
                )
            }
            // Every field is separated from the next by this same vertical gap, except across the
            // section break.
            Spacer(modifier = Modifier.height(dimen_24dp))
            // This field and the ones below it follow the same pattern. Each value is read from
            // its state, and onValueChange writes the new text straight back, which triggers
            // recomposition.
            CustomTextField(
                value = username.value,
                label = stringResource(id = R.string.username),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = Color.Transparent,
                        shape = RoundedCornerShape(dimen_12dp)
                    )
                    .border(
                        width = 1.dp,
                        color = AppColors.Factory.border_default,
                        shape = RoundedCornerShape(dimen_12dp)
                    ),
                false,
                imeAction = ImeAction.Next,
                onFocusChange = {},
                onValueChange = { username.value = it },
                onQueryChange = { _, _ -> }
            )
            // Same field-to-field gap as the others.
            Spacer(modifier = Modifier.height(dimen_24dp))
            // The email field uses the same generic text field setup as the rest, with no
            // email-specific keyboard or validation passed in.
            CustomTextField(
                value = email.value,
                label = stringResource(id = R.string.email),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = Color.Transparent,
                        shape = RoundedCornerShape(dimen_12dp)
                    )
                    .border(
                        width = 1.dp,
                        color = AppColors.Factory.border_default,
                        shape = RoundedCornerShape(dimen_12dp)
                    ),
                false,
                imeAction = ImeAction.Next,
                onFocusChange = {},
                onValueChange = { email.value = it },
                onQueryChange = { _, _ -> }
            )
            // The doubled gap (48dp against 24dp) visually separates the personal section from the
            // address section.
            Spacer(modifier = Modifier.height(dimen_48dp))
            // This heading is placed inside the inner column, so it aligns with the fields rather
            // than with the first heading.
            CustomText(
                text = stringResource(id = R.string.address_information),
                modifier = Modifier
                    .padding(top = dimen_8dp),
                color = AppColors.Factory.text_heading,
                fontSize = dimen_28sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold)),
            )
            // A gap between the address heading and the first address field.
            Spacer(modifier = Modifier.height(dimen_24dp))
            // Edits here update only residentialAddress, not address1 in the view model's profile.
            CustomTextField(
                value = residentialAddress.value,
                label = stringResource(id = R.string.residential_address),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = Color.Transparent,
                        shape = RoundedCornerShape(dimen_12dp)
                    )
                    .border(
                        width = 1.dp,
                        color = AppColors.Factory.border_default,
                        shape = RoundedCornerShape(dimen_12dp)
                    ),
                false,
                imeAction = ImeAction.Next,
                onFocusChange = {},
                onValueChange = { residentialAddress.value = it },
                onQueryChange = { _, _ -> }
            )
            // Same field-to-field gap as the others.
            Spacer(modifier = Modifier.height(dimen_24dp))
            // City field, seeded from profile.city with the same empty-string fallback.
            CustomTextField(
                value = city.value,
                label = stringResource(id = R.string.city_town),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = Color.Transparent,
                        shape = RoundedCornerShape(dimen_12dp)
                    )
                    .border(
                        width = 1.dp,
                        color = AppColors.Factory.border_default,
                        shape = RoundedCornerShape(dimen_12dp)
                    ),
                false,
                imeAction = ImeAction.Next,
                onFocusChange = {},
                onValueChange = { city.value = it },
                onQueryChange = { _, _ -> }
            )
            // Same field-to-field gap as the others.
            Spacer(modifier = Modifier.height(dimen_24dp))
            // The last field of the form. Like the rest it requests ImeAction.Next, and its focus
            // and query callbacks do nothing.
            CustomTextField(
                value = cor.value,
                label = stringResource(id = R.string.cor),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = Color.Transparent,
                        shape = RoundedCornerShape(dimen_12dp)
                    )
                    .border(
                        width = 1.dp,
                        color = AppColors.Factory.border_default,
                        shape = RoundedCornerShape(dimen_12dp)
                    ),
                false,
                imeAction = ImeAction.Next,
                onFocusChange = {},
                onValueChange = { cor.value = it },
                onQueryChange = { _, _ -> }
            )
        }
    }
}
