package com.community.view.authorized.social.posts

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.community.R
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.ui.theme.dimen_16sp

/**
 * Composable slot content showing the content-warning string in grey at 16sp, using a font family
 * built from the single inter_regular file.
 */
internal val lambda1: @Composable () -> Unit = {
    ZuluText(
        text = stringResource(R.string.content_warning),
        color = AppColors.Factory.txt_grey,
        fontSize = dimen_16sp,
        fontWeight = FontWeight.W300,
        fontFamily = FontFamily(
            Font(R.font.inter_regular)
        )
    )
}
/**
 * Same size and font file as lambda1, but the enter-post string uses the faded colour and weight
 * W400.
 */
internal val lambda2: @Composable () -> Unit = {
    ZuluText(text = stringResource(R.string.enter_post),
        color = AppColors.Factory.text_faded,
            fontSize = dimen_16sp,
            fontFamily = FontFamily(
                androidx.compose.ui.text.font.Font(
                    R.font.inter_regular
                )
            ),
            fontWeight = FontWeight.W400
        )

}
