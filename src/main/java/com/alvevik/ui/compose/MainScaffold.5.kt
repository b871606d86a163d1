package com.alvevik.ui.compose

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.alvevik.R
import com.alvevik.WebViewActivity
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.ui.theme.dimen_12dp
import com.alvevik.ui.theme.dimen_12sp
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_18sp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_56dp
import com.alvevik.ui.theme.dimen_8dp
import com.alvevik.utils.Utils
import com.brilaria.components.text.CustomText

// Footer with the deposit and withdrawal buttons and the app version line.
@Composable
fun NavFooter(
    appViewModel: AppViewModel
) {
    // Reading the theme state subscribes this composable, so it recomposes whenever the theme
    // changes.
    val globalTheme = appViewModel.globalTheme.collectAsState().value

    val context = LocalContext.current
    // Kept as State rather than reading .value here, so the click lambdas read the account that is
    // selected at tap time, not at the last composition.
    val globalSelectedAccount = appViewModel.globalSelectedAccount.collectAsState()

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Deposit
            val sourceDeposit = remember { MutableInteractionSource() }
            // weight(1f) on both buttons splits the row's width equally once the 24dp spacer is
            // taken out. For example, a 360dp row gives (360 - 24) / 2 = 168dp per button.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(dimen_56dp)
                    .background(
                        AppColors.button_secondary_button,
                        shape = RoundedCornerShape(dimen_12dp)
                    )
                    .clickable(
                        interactionSource = sourceDeposit,
                        indication = null
                    ) {
                        // The token and the account id are inserted into the query string exactly
                        // as they are held when the button is tapped.
                        val url = "https://invest.dealing.example//fund//deposit?token=${Utils.CRM_TOKEN}&platform=mobile&account_id=${globalSelectedAccount.value.accountId}"
                        // The title, kind and address reach WebViewActivity as string-keyed
                        // extras, so renaming a key here needs the same change where the activity
                        // reads it.
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("title", "Deposit")
                        intent.putExtra("type", "deposit")
                        intent.putExtra("url", url)
                        context.startActivity(intent)
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.deposit),
                    contentDescription = stringResource(id = R.string.content_description),
                    modifier = Modifier
                        .size(dimen_24dp),
                    colorFilter = ColorFilter.tint(
                        AppColors.icons_default
                    )
                )

                Spacer(modifier = Modifier.width(dimen_16dp))
                CustomText(
                    text = stringResource(id = R.string.deposit),
                    color = AppColors.text_heading,
                    fontSize = dimen_18sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))
                )
            }

            // 24dp gap between the deposit and withdrawal buttons; it counts against the width the
            // two weighted buttons share.
            Spacer(modifier = Modifier.width(dimen_24dp))

            // WITHDRAWAL
            val sourceWithdrawal = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(dimen_56dp)
                    .background(
                        AppColors.button_secondary_button,
                        shape = RoundedCornerShape(dimen_12dp)
                    )
                    .clickable(
                        interactionSource = sourceWithdrawal,
                        indication = null
                    ) {
                        val url = "https://invest.dealing.example//fund/withdrawal?token=${Utils.CRM_TOKEN}&platform=mobile"
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("title", "Withdrawal")
                        intent.putExtra("url", url)
                        context.startActivity(intent)
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.withdrawal),
                    contentDescription = stringResource(id = R.string.content_description),
                    modifier = Modifier
                        .size(dimen_24dp),
                    colorFilter = ColorFilter.tint(
                        AppColors.icons_default
                    )
                )

                Spacer(modifier = Modifier.width(dimen_16dp))
                CustomText(
                    text = stringResource(id = R.string.withdrawal),
                    color = AppColors.text_heading,
                    fontSize = dimen_18sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))
                )
            }
        }

        Spacer(modifier = Modifier.height(dimen_24dp))

        // The leading space in " 1.18" separates the number from the resource text, since the two
        // are concatenated with nothing between them.
        CustomText(
            text = stringResource(id = R.string.app_version) + " 1.18",
            color = AppColors.text_faded,
            fontSize = dimen_12sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular))
        )
    }

    // This spacer is emitted after the Column, into the caller's layout, so the 8dp gap it adds
    // depends on how the caller arranges its children.
    Spacer(modifier = Modifier.height(dimen_8dp))
}
