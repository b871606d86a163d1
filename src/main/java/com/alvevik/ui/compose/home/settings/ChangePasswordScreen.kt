/*
 * Renders a change-password form in Compose. Three remembered text states feed a list of seven
 * rules that is rebuilt on every recomposition, and each rule is drawn with a tick or a cross. The
 * button sends a ChangePasswordCrmRequest through OperationsViewModel only when every rule passes,
 * raising a loading flag first. Results and API errors come back through LiveData observers. Those
 * observers pass the loading flag, navigation and AppViewModel to OnPasswordResponse and
 * ShowErrorMessage. A separate effect launches collectDeepLink with two extra state holders
 * whenever DeepLinkManager.deepLink changes.
 */
package com.alvevik.ui.compose.home.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.compose.runtime.LaunchedEffect
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.customButton.CustomButton
import com.alvevik.components.text.CustomText
import com.alvevik.components.textfield.CustomTextField
import com.alvevik.payload.req.ChangePasswordCrmRequest
import com.alvevik.ui.theme.dimen_10dp
import com.alvevik.ui.theme.dimen_12dp
import com.alvevik.ui.theme.dimen_12sp
import com.alvevik.ui.theme.dimen_15dp
import com.alvevik.ui.theme.dimen_18sp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_28sp
import com.alvevik.ui.theme.dimen_30dp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_8dp
import com.alvevik.utils.DeepLinkManager
import com.alvevik.viewmodels.OperationsViewModel
import kotlinx.coroutines.launch

/**
 * Forwards its three arguments unchanged to ChangePasswordView, which holds all state, effects and
 * layout.
 */
@Composable
fun ChangePasswordScreen(
    rootNavController: NavController,
    navController: NavController,
    appViewModel: AppViewModel
) {
    ChangePasswordView(
        rootNavController = rootNavController,
        navController = navController,
        appViewModel = appViewModel
    )
}

@Composable
fun ChangePasswordView(
    rootNavController: NavController,
    navController: NavController,
    appViewModel: AppViewModel
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // These three values are the only inputs to the validation rules and the request. Being
    // remembered, they survive recomposition but start empty again when the screen re-enters
    // composition.
    val oldPasswordValue = remember { mutableStateOf("") }
    val newPasswordValue = remember { mutableStateOf("") }
    val confirmPasswordValue = remember { mutableStateOf("") }
    // These two holders are not bound to any field or rule here; they are only handed to
    // collectDeepLink.
    val newPasswordValue2 = remember { mutableStateOf("") }
    val confirmPasswordValue2 = remember { mutableStateOf("") }

    val isLoading = remember { mutableStateOf(false) }
    val isPasswordVisible = remember { mutableStateOf(false) }
    // This scope is cancelled when the composable leaves composition, so coroutines launched in it
    // live no longer than the screen.
    val ioScope = rememberCoroutineScope()
    // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so recomposition
    // gets the same object and the observer effect keyed on it does not restart.
    val operationsViewModel: OperationsViewModel = hiltViewModel()

    // Password rules
    val validationRules = listOf(
        stringResource(R.string.change_password_1) to (newPasswordValue.value.length in 6..30),
        stringResource(R.string.change_password_2) to newPasswordValue.value.any { it.isLowerCase() },
        stringResource(R.string.change_password_3) to newPasswordValue.value.any { it.isUpperCase() },
        stringResource(R.string.change_password_4) to newPasswordValue.value.any { it.isDigit() },
        stringResource(R.string.change_password_5) to newPasswordValue.value.any { it in "@\$!%*?&" },
        stringResource(R.string.change_password_6) to (newPasswordValue.value == confirmPasswordValue.value),
        stringResource(R.string.change_password_7) to (newPasswordValue.value != oldPasswordValue.value)

    )

    // Each flag fills its field's background while focused, but it is only updated while the field
    // is empty. Example: focus on an empty field sets it true; after typing "a" and leaving, the
    // value is non-empty, so the flag stays true.
    val focusColor1 = remember { mutableStateOf(false) }
    val focusColor2 = remember { mutableStateOf(false) }
    val focusColor3 = remember { mutableStateOf(false) }


// Check if all rules are valid
    val isPasswordValid = validationRules.all { it.second }

    // The effect restarts whenever deepLink changes. collectDeepLink runs in ioScope rather than
    // in the effect's own coroutine, so a restart does not cancel an earlier launch.
    LaunchedEffect(DeepLinkManager.deepLink) {
        ioScope.launch {
            collectDeepLink(newPasswordValue2, confirmPasswordValue2)
        }
    }

    // Keyed on the view model, so observers are registered once per instance and removed with
    // lifecycleOwner. Each response builds a handler from OnPasswordResponse and invokes it with
    // the value.
    LaunchedEffect(operationsViewModel) {
        operationsViewModel.changeCrmPasswordLiveData.observe(lifecycleOwner) { response ->
            OnPasswordResponse(
                isLoading, ioScope, appViewModel, navController, operationsViewModel
            )(response)
        }
        // Errors get the same loading flag and context, through ShowErrorMessage.
        operationsViewModel.apiError.observe(lifecycleOwner) { errorMessage ->
            ShowErrorMessage(isLoading, context)(errorMessage)
        }
    }

    Column (

        modifier = Modifier
            .background(AppColors.background)
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .background(AppColors.background)
                .fillMaxSize()
                .padding(horizontal = dimen_24dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this column all height the button and bottom spacer do not use,
            // which keeps the button at the bottom.
            Column(
                modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CustomText(
                    text = stringResource(R.string.change_password),
                    color = AppColors.text_heading,
                    fontSize = dimen_28sp,
                    fontFamily = FontFamily(Font(R.font.inter_semibold)),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = dimen_8dp)

                )
                Spacer(modifier = Modifier.height(dimen_8dp))
                CustomText(
                    text = stringResource(R.string.password_inst),
                    color = AppColors.text_subheading,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = dimen_18sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily(Font(R.font.inter_regular))
                )
                Spacer(modifier = Modifier.height(dimen_24dp))


                // Rebuilt before each field so each one reads its own focus flag. The 1dp border
                // is always drawn; only the fill depends on focus.
                var modifiedModifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        if (focusColor1.value) AppColors.border_default else Color.Transparent,
                        RoundedCornerShape(dimen_12dp)
                    )
                    .then(Modifier.border(1.dp, AppColors.border_default, RoundedCornerShape(dimen_12dp)))
                // All three fields share the Done action; none moves focus to the next field.
                val imeActionTextField = ImeAction.Done
                // Only onValueChange writes state; onFocusChange drives the highlight, and
                // onQueryChange gets a separate value per field.
                CustomTextField(
                    oldPasswordValue.value,
                    stringResource(R.string.current_password),
                    modifiedModifier,
                    isPassword = true,
                    imeAction = imeActionTextField,
                    onFocusChange = { isFocused ->
                        if (oldPasswordValue.value.isEmpty()) focusColor1.value = isFocused
                    },
                    onValueChange = { oldPasswordValue.value = it },
                    onQueryChange = NoOpBooleanStringFirst)


                Spacer(modifier = Modifier.height(dimen_24dp))


                 modifiedModifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        if (focusColor2.value) AppColors.border_default else Color.Transparent,
                        RoundedCornerShape(dimen_12dp)
                    )
                    .then(
                        Modifier.border(
                            1.dp, AppColors.border_default, RoundedCornerShape(dimen_12dp)
                        )
                    )
                CustomTextField(newPasswordValue.value,
                    stringResource(R.string.new_password),
                    modifiedModifier,
                    isPassword = true,
                    imeAction = imeActionTextField,
                    onFocusChange = { isFocused ->
                        if (newPasswordValue.value.isEmpty()) focusColor2.value = isFocused
                    },
                    onValueChange = { newPasswordValue.value = it },
                    onQueryChange = NoOpBooleanStringSecond
                )
                Spacer(modifier = Modifier.height(dimen_24dp))

                modifiedModifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        if (focusColor3.value) AppColors.border_default else Color.Transparent,
                        RoundedCornerShape(dimen_12dp)
                    )
                    .then(
                        Modifier.border(
                            1.dp, AppColors.border_default, RoundedCornerShape(dimen_12dp)
                        )
                    )
                CustomTextField(confirmPasswordValue.value,
                    stringResource(R.string.confirm_password),
                    modifiedModifier,
                    isPassword = true,
                    imeAction = imeActionTextField,
                    onFocusChange = { isFocused ->
                        if (confirmPasswordValue.value.isEmpty()) focusColor3.value = isFocused
                    },
                    onValueChange = { confirmPasswordValue.value = it },
                    onQueryChange = NoOpBooleanStringThird)
                Spacer(modifier = Modifier.height(dimen_30dp))

                // Display each rule on a new line
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .drawBehind(DrawDashedBorder)
                        .padding(horizontal = dimen_10dp)
                        .padding(top = dimen_8dp),
                ) {
                    // Rules in order are: length 6 to 30 inclusive; at least one lowercase letter,
                    // one uppercase letter and one digit; one of @ $ ! % * ? &; new equals
                    // confirm; new differs from current. With every field empty, the two equality
                    // checks both compare empty strings. Match therefore passes and differs fails,
                    // along with the length and character rules.
                    validationRules.forEach { (ruleText, isValid) ->
                        // Determine text color and icon based on the validation status
                        val textColor = if (isValid) AppColors.text_profit else AppColors.text_subheading
                        // A satisfied rule gets the profit text colour and the tick; an unmet one
                        // gets the subheading colour and the cross.
                        val icon = painterResource(id = if (isValid) R.mipmap.validate_tick else R.mipmap.validate_cross)

                        Row(verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // RowWithImage tints the icon with the same colour as the text, so
                            // both switch together.
                            RowWithImage(title = ruleText, color = textColor, painter = icon)

                        }
                    }

                }
                Spacer(modifier = Modifier.height(dimen_8dp))
            }
            // Button
            CustomButton(
                text = stringResource(R.string.set_this_password),
                color = if (isPasswordValid)    AppColors.button_primary_button else  AppColors.button_primary_button.copy(alpha = 0.5f),
                txtColor =if (isPasswordValid)     AppColors.text_heading else AppColors.text_heading.copy(alpha = 0.5f),
                isLoaderShow = isLoading.value
            ) {
                // Example: current "Secret1!", new and confirm "Abc12!". That is length 6 with b,
                // A, 1 and '!', the two new values match, and new differs from current, so all
                // pass and the request is sent. Making confirm "Abc12?" fails only the match rule.
                // A tap then does nothing, and the button is already drawn at half alpha.
                if (isPasswordValid) {
                    // Set before the call so the button shows its loader at once. The flag is also
                    // handed to the response and error handlers.
                    isLoading.value = true
                    // Only the new and old passwords go into the request; the confirmation is
                    // checked on the client alone.
                    val request = ChangePasswordCrmRequest().apply {
                        this.password = newPasswordValue.value
                        this.oldPassword = oldPasswordValue.value
                    }
                    operationsViewModel.changeCrmPassword(request)

                }
            }
            Spacer(modifier = Modifier.height(dimen_32dp))

        }
    }

}

/**
 * Draws one rule line: a 15dp icon tinted with the text colour, a 10dp gap, then the text. The
 * rule text doubles as the icon's content description.
 */
@Composable
fun RowWithImage(title: String, color: Color, painter: Painter) {
    Column {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painter,
                contentDescription = title,
                modifier = Modifier.size(dimen_15dp),
                colorFilter = ColorFilter.tint(color)
            )
            Spacer(modifier = Modifier.width(dimen_10dp)) // Adds spacing between image and text

            // A 35sp line height on 12sp text sets the vertical spacing between rule rows, since
            // no spacers are placed between them.
            CustomText(
                text = title,
                fontSize = dimen_12sp,
                color = color,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                fontWeight = FontWeight.Medium,
                lineHeight = 35.sp,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
