/*
 * Builds the support page: a heading over a grid of tappable cards, two per row, each drawn by
 * RowData. The live chat card opens ChatWindowActivity with the user's name and email, read from
 * the profile state that AppViewModel exposes. The email card opens a chooser for a mailto intent,
 * or shows a toast when no app can handle it. The FAQ card opens WebViewActivity at a fixed page
 * URL. Every card runs its action only when tapped, so no navigation happens during composition.
 */
package com.alvevik.ui.compose.home.support

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.alvevik.R
import com.alvevik.WebViewActivity
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.inappchat.ChatWindowActivity
import com.alvevik.ui.theme.dimen_12dp
import com.alvevik.ui.theme.dimen_12sp
import com.alvevik.ui.theme.dimen_150dp
import com.alvevik.ui.theme.dimen_18sp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_28sp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_8dp

@Composable
fun SupportScreen(navController: NavController, appViewModel: AppViewModel) {

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // collectAsState makes the screen recompose when the profile flow emits. The tap handlers read
    // state.value when the tap happens, so they send the latest profile. If data or user is still
    // null, the name and email extras are put as null.
    val state = appViewModel.globalUserProfileResponse.collectAsState()


    // Background is applied before the insets and horizontal padding, so the colour fills the
    // whole screen. The ime insets padding shrinks the content area while the keyboard is shown.
    Column(
        modifier = Modifier
            .background(AppColors.Factory.background)
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.ime)
            .padding(horizontal = dimen_24dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        CustomText(
            stringResource(R.string.support),
            modifier = Modifier.padding(top = dimen_8dp),
            fontFamily = FontFamily(Font(R.font.inter_semibold)),
            fontWeight = FontWeight.W600,
            fontSize = dimen_28sp,
            color = AppColors.Factory.text_heading,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(dimen_32dp))

        // Each card gets weight(1f), so the two cards split the width left after the 24dp spacer
        // equally.
        Row(horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {

            RowData(title = stringResource(R.string.live_chat),
                desc = stringResource(R.string.available_24_5,),
                painter = painterResource(R.mipmap.live_chat),
                onTap = {
                    val intent  = Intent(context,ChatWindowActivity::class.java)
                    intent.putExtra("name",state.value.data?.user?.username)
                    intent.putExtra("email",state.value.data?.user?.email)
                    context.startActivity(intent)
                },
                modifier = Modifier.weight(1f))

            Spacer(modifier = Modifier.width(dimen_24dp))

            RowData(title = stringResource(R.string.email_us),
                desc = "support@company.example",
                painter = painterResource(R.mipmap.live_chat),
                onTap = {
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:") // only email apps should handle this
                        putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example")) // recipient
                        putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.support_request))
                        putExtra(Intent.EXTRA_TEXT, context.getString(R.string.hello_support_team))
                    }

                    val shareIntent = Intent.createChooser(intent, context.getString(R.string.send_link_via))
                    if (intent.resolveActivity(context.packageManager) != null) {
                        // The resolve check runs on the SENDTO intent, not on the chooser wrapper,
                        // so the toast branch depends on whether any installed app handles
                        // mailto:.
                        context.startActivity(shareIntent)
                    } else {
                        Toast.makeText(context, "No email app installed", Toast.LENGTH_SHORT).show()
                    }
                },
                modifier = Modifier.weight(1f))

        }

        Spacer(modifier = Modifier.height(dimen_24dp))

        Row(horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {

            // Taps open WebViewActivity with string extras for title, type and url.
            RowData(title = stringResource(R.string.faq),
                desc = stringResource(R.string.find_answer),
                painter = painterResource(R.mipmap.faq),
                onTap = {

                    val intent  = Intent(context,WebViewActivity::class.java)
                    intent.putExtra("title", "Faq")
                    intent.putExtra("type", "Faq")
                    intent.putExtra("url", "https://company.example/en-IN/faqs")
                    context.startActivity(intent)

                },
                modifier = Modifier.weight(1f))

            // The spacer and the weighted empty Row mirror the first row's layout, so the FAQ card
            // lines up under the live chat card at the same width.
            Spacer(modifier = Modifier.width(dimen_24dp))

            // Empty placeholder that keeps the FAQ card at half width
            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.weight(1f)) {

            }

        }

        // Bottom spacer keeps 24dp of space under the last row of cards.
        Spacer(modifier = Modifier.height(dimen_24dp))
    }
}

/**
 * Draws one fixed-height rounded card with an icon at the top and a title and description
 * underneath. The caller's modifier comes first in the chain, so a weight passed in from a Row
 * sets the card's width. Clip and background come before the padding, so the rounded tint covers
 * the full card. Because clickable comes after the padding, it acts on the area inside the
 * padding. Taps show no ripple, since indication is null. The interaction source is remembered, so
 * the same instance is kept across recompositions.
 */
@Composable
fun RowData(title: String, desc: String, painter: Painter, modifier: Modifier, onTap: () -> Unit) {

    Column(
        modifier = modifier
            .height(height = dimen_150dp)
            .clip(shape = RoundedCornerShape(dimen_12dp))
            .background(color = AppColors.Factory.highlight_with_icon)
            .padding(start = dimen_24dp, top = dimen_24dp, bottom = dimen_24dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onTap() }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Column(
            modifier = modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The icon is tinted with the default icon colour, whatever colours the drawable
            // itself has.
            Image(
                modifier = Modifier.size(dimen_32dp),
                painter = painter, contentDescription = "",
                colorFilter = ColorFilter.tint(AppColors.Factory.icons_default)
            )
        }

        // The title uses 18sp in the heading colour. The description below uses 12sp in the
        // subheading colour, so the two lines read as a main line and a smaller caption.
        CustomText(
            title,
            fontFamily = FontFamily(Font(R.font.inter_regular)),
            fontWeight = FontWeight.W400,
            fontSize = dimen_18sp,
            color = AppColors.Factory.text_heading
        )

        CustomText(
            desc,
            fontFamily = FontFamily(Font(R.font.inter_regular)),
            fontWeight = FontWeight.W400,
            fontSize = dimen_12sp,
            color = AppColors.Factory.text_subheading
        )
    }

}
