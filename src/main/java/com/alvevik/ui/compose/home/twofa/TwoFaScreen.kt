/*
 * Renders a setup screen for two-factor authentication that asks TwoFaViewModel for an enrollment
 * payload once, on first composition. The response arrives through LiveData and is stored in
 * remembered Compose state. Its data field is decoded from base64 into a bitmap, and ZXing reads
 * the QR code text from it to get the key after "secret=". Two remembered flags pick the view: the
 * key with a copy icon and a button to show the QR, then the QR image with copy and proceed
 * buttons, and finally an open-app button once the key has been copied. Both the proceed and
 * open-app buttons navigate to "operationScreen".
 */
package com.alvevik.ui.compose.home.twofa

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.application.DealApp
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.payload.res.Enable2FaResponse
import com.alvevik.payload.res.Verify2FaResponse
import com.alvevik.ui.theme.*
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.TwoFaViewModel
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.brilaria.ui.theme.dimen_72dp

/**
 * Turns a base64 image string, with or without a data-URI prefix, into a Bitmap, or returns null
 * when it cannot. Decoding and QR reading are called inline during composition, so they run again
 * on every recomposition of the branches that use them.
 */
fun base64ToBitmap(base64Str: String): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        // substringAfter returns the whole string when "base64," is absent, so a bare base64
        // string also works; "data:image/png;base64,ABC" becomes "ABC". Base64.decode throws
        // IllegalArgumentException on malformed input, which the catch turns into a null result.
        val bytes = Base64.decode(base64Str.substringAfter("base64,"), Base64.DEFAULT)
        // decodeByteArray returns null rather than throwing when the bytes are not a supported
        // image, so null can come back without the catch running.
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return bitmap
}

/**
 * Reads the text of a barcode in the bitmap with ZXing and returns null when none is found or
 * decoding fails.
 */
fun decodeQRCode(bitmap: Bitmap): String? {
    return try {
        // The buffer holds one ARGB int per pixel, so a 200x200 bitmap needs 40000 entries;
        // passing the width as the stride packs the rows back to back, which is the layout
        // RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // HybridBinarizer turns the luminance values into black and white using local thresholds
        // before the reader looks for a code.
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        // MultiFormatReader tries every barcode format it supports and throws NotFoundException
        // when nothing matches; the catch below maps that and any other failure to null.
        MultiFormatReader().decode(binaryBitmap).text
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Entry point for the navigation graph; it passes its arguments straight through to
 * TwoFaScreenView.
 */
@Composable
fun TwoFaScreen(navController: NavController, appViewModel: AppViewModel) {
    TwoFaScreenView(navController = navController, appViewModel = appViewModel)
}

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun TwoFaScreenView(navController: NavController, appViewModel: AppViewModel) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // hiltViewModel scopes the view model to the current navigation back-stack entry, so it
    // survives recomposition and configuration changes while that entry stays on the stack.
    val viewModel: TwoFaViewModel = hiltViewModel()
    // Remembered holders keep the latest response across recompositions; writing to
    // enable2FaResponseState.value from the observer is what makes the screen redraw with the new
    // data.
    val enable2FaResponseState = remember { mutableStateOf(Enable2FaResponse()) }
    val verify2FaResponseState = remember { mutableStateOf(Verify2FaResponse()) }

    // The two flags below drive the view. isShowQrCode swaps the key row for the QR image, and
    // isCopied replaces the whole setup area with the open-app button. No code in this file sets
    // either flag back to false.
    var isEnabled by remember { mutableStateOf(false) }
    var isShowQrCode by remember { mutableStateOf(false) }
    var isCopied by remember { mutableStateOf(false) }

    // Keyed on Unit, so the request runs once when the screen enters composition and not on
    // recomposition; it runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        viewModel.enable2Fa()
    }

    // Observers are bound to the lifecycle owner and removed when this screen leaves
    // composition. LiveData replays its latest value to a new observer.
    DisposableEffect(viewModel, lifecycleOwner) {
        viewModel.enable2FaResponseLiveData.observe(lifecycleOwner) {
            enable2FaResponseState.value = it
        }
        viewModel.apiError.observe(lifecycleOwner) {
            Utils.showMessage(context, it)
        }
        onDispose {
            viewModel.enable2FaResponseLiveData.removeObservers(lifecycleOwner)
            viewModel.apiError.removeObservers(lifecycleOwner)
        }
    }
    // The ime insets padding lifts the content above the soft keyboard when it is shown.
    Column(
        modifier = Modifier
            .background(AppColors.Factory.background)
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.ime)
            .padding(horizontal = dimen_24dp)
    ) {
        CustomText(
            text = stringResource(R.string.setup_two_fa),
            modifier = Modifier.padding(top = dimen_8dp),
            textColor = AppColors.Factory.text_heading,
            fontSize = dimen_28sp,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold)),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(dimen_32dp))
        // weight(1f) gives this column all the height left between the title and the footer, and
        // verticalScroll lets its content scroll when it is taller than that space.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(
                    rememberScrollState()
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The hint text changes with isCopied: it tells the user to open the authenticator app
            // after copying, and otherwise to scan on another device.
            ImageText(
                painter = painterResource(id = R.mipmap.authenticator),
                text = if (isCopied) stringResource(R.string.open_authenticator_app_desc) else stringResource(
                    R.string.scan_on_other_device_des
                ),
                desc = ""
            )
            Spacer(modifier = Modifier.height(dimen_24dp))
            if (!isCopied) {
                if (!isShowQrCode) {
                    // If data does not decode to an image or holds no readable code, the key row
                    // is skipped, but the "or" text and the show-QR button below still render.
                    base64ToBitmap(enable2FaResponseState.value.data)?.let {
                        decodeQRCode(it)?.let { qrData ->
                            Row(
                                modifier = Modifier
                                    .height(dimen_50dp)
                                    .border(
                                        dimen_1dp,
                                        AppColors.Factory.border_default,
                                        RoundedCornerShape(dimen_12dp)
                                    )
                                    .padding(horizontal = dimen_10dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The QR payload carries the key after "secret="
                                val secret = qrData.split("secret=")[1]
                                CustomText(
                                    text = secret,
                                    modifier = Modifier.weight(1f),
                                    textColor = AppColors.Factory.text_heading,
                                    fontSize = dimen_14sp,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = FontFamily(Font(R.font.inter_medium))
                                )
                                Spacer(modifier = Modifier.width(dimen_20dp))
                                // remember is called inside a conditional branch, so this
                                // interaction source exists only while the key row is shown.
                                // Passing indication = null turns off the ripple on the icon.
                                val newInteractionSource =
                                    remember { MutableInteractionSource() }
                                Image(
                                    painter = painterResource(id = R.mipmap.copy),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(dimen_32dp)
                                        .clickable(
                                            interactionSource = newInteractionSource,
                                            indication = null
                                        ) {
                                            // The application context is used for the clipboard,
                                            // and the screen's context for the toast-style
                                            // message.
                                            Utils.copyToClipboard(
                                                DealApp.instance.applicationContext,
                                                qrData.split("secret=")[1]
                                            )
                                            // Setting isCopied recomposes the screen: the middle
                                            // column switches to the open-app button and the
                                            // footer copy and proceed row is hidden.
                                            isCopied = true
                                            Utils.showMessage(
                                                context,
                                                ContextCompat.getString(context, R.string.copied)
                                            )
                                        },
                                    colorFilter = ColorFilter.tint(AppColors.Factory.icons_default)
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(dimen_32dp))
                    CustomText(
                        text = stringResource(R.string.or),
                        textColor = AppColors.Factory.text_heading,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular))
                    )
                    Spacer(modifier = Modifier.height(dimen_32dp))
                    // This interaction source belongs to the button that shows the QR, which is
                    // created again whenever the default view returns after the other branches.
                    val newInteractionSource = remember { MutableInteractionSource() }
                    Row(
                        modifier = Modifier
                            .background(
                                AppColors.Factory.button_secondary_button,
                                shape = RoundedCornerShape(dimen_12dp)
                            )
                            .width(dimen_250dp)
                            .height(dimen_64dp)
                            .clickable(
                                interactionSource = newInteractionSource,
                                indication = null
                            ) {
                                // Switching to the QR view also makes the footer show the copy-key
                                // and proceed buttons, because that footer checks the same flag.
                                isShowQrCode = true
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        CustomText(
                            text = stringResource(R.string.scan_on_other_device),
                            textColor = AppColors.Factory.text_heading,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )
                    }
                } else {
                    // The image shown is the one the server sent, drawn at 200dp. It is not
                    // rebuilt from the decoded text, so it is displayed even if ZXing could not
                    // read it.
                    base64ToBitmap(
                        enable2FaResponseState.value.data
                    )?.let {
                        Image(
                            bitmap = it.asImageBitmap(),
                            contentDescription = "",
                            modifier = Modifier.size(dimen_200dp)
                        )
                    }
                }
            } else {
                // Shown only after the key has been copied; it offers a direct path onward instead
                // of the footer's proceed button.
                val newInteractionSource = remember { MutableInteractionSource() }
                Row(
                    modifier = Modifier
                        .height(dimen_56dp)
                        .fillMaxWidth()
                        .background(
                            AppColors.Factory.text_brand,
                            shape = RoundedCornerShape(dimen_8dp)
                        )
                        .height(dimen_50dp)
                        .clickable(
                            interactionSource = newInteractionSource, indication = null
                        ) {
                            // launchSingleTop stops a second copy of the destination being pushed
                            // when it is already at the top of the back stack, for example after
                            // repeated taps.
                            navController.navigate("operationScreen") {
                                launchSingleTop = true
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    CustomText(
                        text = stringResource(R.string.open_app),
                        textColor = AppColors.Factory.text_heading,
                        fontSize = dimen_15sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }
            }
        }
        // The footer row has content only when isShowQrCode is set and the payload decodes to a QR
        // code. In the default view it stays empty, but the 24dp spacer after it still takes up
        // space.
        if (!isCopied) {
            Row {
                base64ToBitmap(enable2FaResponseState.value.data)?.let {
                    decodeQRCode(it)?.let { qrData ->
                        if (isShowQrCode) {
                            val newInteractionSource = remember { MutableInteractionSource() }
                            // This button and the proceed button both use weight(1f), so they
                            // split the row's width equally after the 20dp spacer between them.
                            Row(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(dimen_50dp)
                                    .padding(horizontal = dimen_10dp)
                                    .border(
                                        dimen_1dp,
                                        AppColors.Factory.border_default,
                                        RoundedCornerShape(dimen_12dp)
                                    )
                                    .clickable(
                                        interactionSource = newInteractionSource,
                                        indication = null
                                    ) {
                                        Utils.copyToClipboard(
                                            DealApp.instance.applicationContext,
                                            qrData.split("secret=")[1]
                                        )
                                        // Copying from this footer behaves the same as the copy
                                        // icon in the key row: it marks the key as copied and
                                        // hides this footer.
                                        isCopied = true
                                        Utils.showMessage(
                                            context,
                                            ContextCompat.getString(context, R.string.copied)
                                        )
                                    },
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                Image(
                                    painter = painterResource(id = R.mipmap.copy),
                                    contentDescription = ""
                                )
                                Spacer(modifier = Modifier.width(dimen_5dp))
                                CustomText(
                                    text = stringResource(R.string.copy_key),
                                    textColor = AppColors.Factory.text_heading,
                                    fontSize = dimen_15sp,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = FontFamily(Font(R.font.inter_medium))
                                )
                            }
                            Spacer(modifier = Modifier.width(dimen_20dp))
                            val newInteractionSourceProceed = remember { MutableInteractionSource() }
                            // Proceed leads to the same destination as the open-app button and
                            // does not require the key to have been copied first.
                            Row(
                                modifier = Modifier
                                    .weight(1f)
                                    .background(
                                        AppColors.Factory.text_brand,
                                        shape = RoundedCornerShape(dimen_8dp)
                                    )
                                    .height(dimen_50dp)
                                    .padding(horizontal = dimen_10dp)
                                    .clickable(
                                        interactionSource = newInteractionSourceProceed, indication = null
                                    ) {
                                        // Uses the same single-top navigation as the open-app
                                        // button, so both paths leave the back stack in the same
                                        // state.
                                        navController.navigate("operationScreen") {
                                            launchSingleTop = true
                                        }
                                    },
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                CustomText(
                                    text = stringResource(R.string.proceed),
                                    textColor = AppColors.Factory.text_heading,
                                    fontSize = dimen_15sp,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = FontFamily(Font(R.font.inter_medium))
                                )
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(dimen_24dp))
        }
        // This notice sits outside both conditional branches, so it shows in every state of the
        // screen.
        CustomText(
            text = stringResource(R.string.msg_enable_two_fa),
            modifier = Modifier.fillMaxWidth(),
            textColor = AppColors.Factory.text_faded,
            fontSize = dimen_12sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular)),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(dimen_24dp))
    }
}

/**
 * Stacks a fixed-size icon, a centered full-width text and a second text below it; the only caller
 * here passes an empty desc, so the second text shows nothing.
 */
@Composable
fun ImageText(painter: Painter, text: String, desc: String) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painter, contentDescription = "", modifier = Modifier
                .height(dimen_56dp)
                .width(dimen_72dp)
        )
        Spacer(modifier = Modifier.height(dimen_24dp))
        CustomText(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            textColor = AppColors.Factory.text_subheading,
            fontSize = dimen_14sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular)),
            textAlign = TextAlign.Center
        )
        // Unlike the main text, desc has no fillMaxWidth or alignment, so it takes only the width
        // of its content and the parent column's alignment centers it.
        CustomText(
            text = desc,
            textColor = AppColors.Factory.text_subheading,
            fontSize = dimen_14sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular))
        )
    }
}
