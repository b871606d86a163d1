/*
 * Runs the first-run onboarding as a full-screen horizontal pager. OnBoardingScreen loads the item
 * list and one Lottie composition for each of the first three items, choosing light or dark asset
 * files by theme. It then starts a collector that watches the pager's state. Each pager page hands
 * its content to PagerPageContent. Page draws one page's animation, title, dots and button, all
 * driven by the one PagerState that OnBoardingScreen owns.
 */
package com.alvevik.ui.compose.auth.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_12dp
import com.alvevik.ui.theme.dimen_18sp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_28sp
import com.alvevik.ui.theme.dimen_56dp
import com.alvevik.ui.theme.dimen_8dp
import com.alvevik.utils.Utils
import kotlinx.coroutines.launch

/**
 * The first-run pager. Its last page is blank: reaching it (by swipe or by the button) stores
 * onboard_setup=YES and opens "action" (OnboardingSetupCollector).
 */
@Composable
fun OnBoardingScreen(navController: NavController) {
    // Read once here and passed to both the theme lookup and the setup collector.
    val context = LocalContext.current
    // The page count, the dot count and the three composition lookups below all derive from this
    // list.
    val items = OnBoardingItems.getData()
    // The count is given as a lambda, so the pager reads it when it needs it. With four items,
    // pages 0 to 3 exist.
    val pagerState = rememberPagerState(pageCount = { items.size })
    // The animations follow the theme: the light files in light mode, else the dark ones.
    val light = Utils.getTheme(context) == "light"
    // Only a theme value equal to exactly "light" picks the light files. Any other value,
    // including null, falls back to the dark ones.
    fun spec(item: OnBoardingItems) = LottieCompositionSpec.Asset(if (light) item.animationLight else item.animation)
    // Indexes 0 to 2 are read directly, so getData must return at least three items or this
    // throws. Loading them here, outside the pager, keeps each composition remembered while its
    // page scrolls out of composition.
    val composition = rememberLottieComposition(spec(items[0]))
    val composition2 = rememberLottieComposition(spec(items[1]))
    val composition3 = rememberLottieComposition(spec(items[2]))

    // Keyed on pagerState, so the collection starts once, survives recompositions and is cancelled
    // when the screen leaves composition.
    LaunchedEffect(pagerState) {
        // snapshotFlow re-reads the provider whenever the snapshot state it reads changes. It
        // emits only when the result differs from the last one, so swiping back and forth across
        // the same page emits only on actual changes.
        snapshotFlow(CurrentPageProvider(pagerState)).collect(OnboardingSetupCollector(context, navController))
    }
    // Every page, including the blank last one, gets the app background across the whole screen.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize().background(AppColors.background)
    ) { page ->
        Column(modifier = Modifier.fillMaxSize()) {
            // with(...) { invoke() } just calls the PagerPageContent object's invoke inside this
            // Column. The page index tells it which item to draw.
            with(PagerPageContent(items, page, pagerState, composition, composition2, composition3)) { invoke() }
        }
    }
}

/**
 * One page: its animation (the still image until the animation has loaded), its text, the page
 * dots and the button to the next page.
 */
@Composable
fun Page(
    pagerState: PagerState,
    items: List<OnBoardingItems>,
    onboardItem: OnBoardingItems,
    composition: LottieComposition?,
    painter: Painter
) {
    // Click handlers cannot suspend, so the page scroll is launched in this scope, which lives as
    // long as the Page stays composed.
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = dimen_24dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the animation box all height left over after the title, dots, button
        // and spacers. This pins those to the bottom.
        Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            // A null composition shows the still painter in the same centred box, so the layout
            // does not jump when the animation arrives.
            if (composition != null) {
                // Loops without end while the page is composed.
                LottieAnimation(composition, iterations = LottieConstants.IterateForever)
            } else {
                // Decorative only, so it has no content description.
                Image(painter = painter, contentDescription = null)
            }
        }
        // The title is a string resource id taken from the page's item.
        CustomText(
            text = stringResource(onboardItem.title),
            Modifier,
            color = AppColors.text_heading,
            fontSize = dimen_28sp,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold)),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(dimen_24dp))
        // One dot per page with content; the blank last page has none.
        Row(horizontalArrangement = Arrangement.spacedBy(dimen_8dp)) {
            // Uses items.size - 1 dots. With 4 items that gives dots 0 to 2. The highlight follows
            // pagerState.currentPage, not this page's own index, so while on the blank page 3 no
            // dot is lit.
            repeat(items.size - 1) { index ->
                Box(
                    Modifier.size(dimen_8dp).background(
                        if (index == pagerState.currentPage) AppColors.text_brand else AppColors.icons_faded,
                        CircleShape
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(dimen_24dp))
        // The button advances the shared pager by one page from whatever page is current,
        // animating the scroll.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_56dp)
                .background(AppColors.button_primary_button, RoundedCornerShape(dimen_12dp))
                .clickable { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } },
            contentAlignment = Alignment.Center
        ) {
            // The label is the same get_started string on every page.
            CustomText(
                text = stringResource(R.string.get_started),
                Modifier,
                color = AppColors.text_heading,
                fontSize = dimen_18sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            )
        }
        // Keeps the button clear of the bottom edge by the same 24dp used between the other
        // blocks.
        Spacer(modifier = Modifier.height(dimen_24dp))
    }
}
