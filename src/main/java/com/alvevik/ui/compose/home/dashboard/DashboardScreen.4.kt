package com.alvevik.ui.compose.home.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.components.sheets.BottomSheet
import com.alvevik.components.text.CustomText
import com.alvevik.payload.res.DataItemEvent
import com.alvevik.payload.res.UpcomingEventResponse
import com.alvevik.ui.compose.home.insights.EventsDetailsScreen
import com.alvevik.ui.theme.dimen_10sp
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_3dp
import com.alvevik.ui.theme.dimen_4dp
import com.alvevik.ui.theme.dimen_8dp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_80dp
import com.alvevik.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_72dp
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.EventsViewModel
import kotlinx.coroutines.launch
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpcomingEvents(upcomingEventResponse: UpcomingEventResponse) {
    val scope = rememberCoroutineScope()
    var showDetailsSheet by remember { mutableStateOf(false) }
    // This is the same instance that is handed to EventsDetailsScreen, so the sheet works with
    // this screen's ViewModel rather than creating its own.
    val eventsDetailViewModel: EventsViewModel = hiltViewModel()
    // This holds a blank DataItemEvent until a row is tapped. The sheet is only shown after a tap,
    // so the blank value never reaches EventsDetailsScreen.
    var dataItem by remember { mutableStateOf(DataItemEvent()) }

    // With skipPartiallyExpanded set, the details sheet opens straight to full height instead of
    // stopping at a half-height state.
    val detailBottomSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val context = LocalContext.current
    // Image loader able to decode the SVG country flags
    val imageLoaderTop = ImageLoader.Builder(context)
        .components {
            add(SvgDecoder.Factory())
        }
        .build()

    // The sheet is in the composition only while the flag is true. Clearing the flag removes it
    // entirely.
    if (showDetailsSheet) {
        BottomSheet(
            sheetState = detailBottomSheet,
            onDismiss = {
                scope.launch {
                    // Wait for the hide animation to finish before clearing the flag. Clearing it
                    // first would remove the sheet mid-animation.
                    detailBottomSheet.hide()
                    showDetailsSheet = false
                }
            },
            content = {
                EventsDetailsScreen(dataItem, eventsDetailViewModel)
            },
        )
    }

    // Only the first five events are drawn. A shorter list draws all of its items, and an empty
    // list draws nothing.
    upcomingEventResponse.data.take(5).forEachIndexed { _, item ->
        Column(
            modifier = Modifier
                .padding(top = dimen_16dp)
                .height(dimen_72dp)
                .background(AppColors.Factory.tab_background, RoundedCornerShape(dimen_8dp))
                .padding(horizontal = dimen_16dp, vertical = dimen_8dp)
        ){
            Spacer(modifier = Modifier.height(dimen_8dp))
            // Each row remembers its own interaction source. With indication set to null, taps on
            // a row show no ripple.
            val interactionSourceUpcomming = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSourceUpcomming,
                        indication = null,
                        onClick = {
                            scope.launch {
                                // The tapped item is stored before the sheet is shown, so the
                                // sheet opens with that item rather than the previous one.
                                dataItem = item
                                showDetailsSheet = true
                            }
                        }
                    )
                    .height(dimen_80dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ){
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Column {
                        // Locale.ROOT keeps the lowercasing independent of the device language.
                        // Under a Turkish locale, for example, "I" would lowercase to a dotless i
                        // and change the file name.
                        val imageUrl = item.country?.lowercase(Locale.ROOT)
                        val painter = rememberAsyncImagePainter(
                            model = "https://cdn.example/images/country_images/$imageUrl.svg",
                            imageLoader = imageLoaderTop
                        )
                        Image(
                            painter = painter,
                            contentDescription = "contentDescription",
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier.size(dimen_24dp)
                        )
                    }
                    Spacer(modifier = Modifier.width(dimen_8dp))
                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // When an event has no name, the title line is left out and the date row
                        // moves up.
                        item.event?.let {
                            CustomText(
                                text = it,
                                modifier = Modifier,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium)),
                                textColor = AppColors.Factory.text_heading,
                                textSize = dimen_16sp
                            )
                        }
                        println("item.date ---- " + item.date)
                        Spacer(modifier = Modifier.height(dimen_8dp))
                        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                            // This parses the same date field as the time chip below with the same
                            // input pattern. Here it keeps only the day, full month name and year.
                            item.date?.let { dateParam ->
                                val utcDate = Utils.getDateFormat(
                                    dateParam,
                                    "yyyy-MM-dd'T'HH:mm:ss",
                                    "dd MMMM yyyy"
                                )

                                CustomText(
                                    text = utcDate,
                                    fontWeight = FontWeight.W400,
                                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                                    textColor = AppColors.Factory.text_heading,
                                    textSize = dimen_10sp,
                                    modifier = Modifier.background(
                                        AppColors.Factory.tab_background,
                                        RoundedCornerShape(dimen_4dp)
                                    )
                                )
                            }
                            Spacer(modifier = Modifier.width(dimen_8dp))
                            // This weighted row takes all the width the date chip leaves free.
                            // That pushes the importance label to the far end.
                            Row(
                                modifier = Modifier.weight(1f),
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // With "hh:mm a" the time is shown in 12-hour form with a marker,
                                // so 14:30:00 renders as 02:30 PM.
                                item.date?.let { dateParam ->
                                    val utcDate = Utils.getDateFormat(
                                        dateParam,
                                        "yyyy-MM-dd'T'HH:mm:ss",
                                        "hh:mm a"
                                    )
                                    CustomText(
                                        text = utcDate,
                                        fontWeight = FontWeight.W400,
                                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                                        textColor = AppColors.Factory.text_heading,
                                        textSize = dimen_10sp,
                                        modifier = Modifier.background(
                                            AppColors.Factory.tab_highlighted,
                                            RoundedCornerShape(dimen_4dp)
                                        ).padding(horizontal = dimen_3dp)
                                    )
                                }
                            }

                            // Importance is expected to be 1 to 3. Any other value shows an empty
                            // label in the heading colour. The label mapping here and the colour
                            // mapping below use the same keys and must change together.
                            CustomText(
                                text = when (item.importance) {
                                    1 -> "Low"
                                    2 -> "Medium"
                                    3 -> "High"
                                    else -> ""
                                },
                                modifier = Modifier,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium)),
                                textColor = when (item.importance) {
                                    // Colours are paired by value: 1 uses text_loss, 2 uses
                                    // warning and 3 uses text_profit.
                                    1 -> AppColors.Factory.text_loss
                                    2 -> AppColors.Factory.warning
                                    3 -> AppColors.Factory.text_profit
                                    else -> AppColors.Factory.text_heading
                                },
                                textSize = dimen_16sp
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(dimen_32dp))
        }
    }
}
