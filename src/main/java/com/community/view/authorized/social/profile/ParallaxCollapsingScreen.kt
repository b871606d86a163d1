/*
 * Builds a profile screen in which a header image, scrolling text, a toolbar and a user row all
 * collapse together as one ScrollState advances. CustomView makes CollapsingToolbarParallaxEffect
 * the first, full-viewport item of a LazyColumn, followed by a sticky icon row and 40 numbered
 * lines. It also overlays a fixed top bar whose background turns opaque once that first item
 * scrolls off. Inside the effect, Body drives the scroll, while Header, Toolbar and UserDetails
 * only read its value to move, fade, scale, or show and hide themselves. UserDetails hands over to
 * Toolbar at one scroll offset, headerHeight minus toolbarHeight in pixels, which is where its
 * collapse fraction reaches 1.
 */
package com.community.view.authorized.social.profile

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import coil.compose.AsyncImage
import com.community.R
import com.community.components.colors.AppColors
import com.community.ui.theme.getDimen_14dp
import com.community.ui.theme.getDimen_14sp
import com.community.ui.theme.getDimen_150dp
import com.community.ui.theme.getDimen_16dp
import com.community.ui.theme.getDimen_20dp
import com.community.ui.theme.getDimen_20sp
import com.community.ui.theme.getDimen_200dp
import com.community.ui.theme.getDimen_24dp
import com.community.ui.theme.getDimen_30dp
import com.community.ui.theme.getDimen_35dp
import com.community.ui.theme.getDimen_64dp
import com.community.ui.theme.getDimen_8dp

/**
 * Scale of the user row when fully expanded; titleFontScaleEnd is the scale it shrinks to, so at
 * full collapse the row draws at 66% of its laid-out size.
 */
private const val titleFontScaleStart = 1f
private const val titleFontScaleEnd = 0.66f
/**
 * Alpha byte 0x88 makes this black partly transparent; Header uses it as the dark end of its
 * bottom gradient.
 */
val Black900 = Color(0x88000000)
/**
 * Header height, also the top spacer in Body; minus toolbarHeight, it is the scroll distance over
 * which UserDetails collapses.
 */
private val headerHeight = 200.dp
/**
 * Height of every top bar row here and of the user row, so the collapsed user row fits the toolbar
 * band exactly.
 */
private val toolbarHeight = 56.dp
private val paddingMedium = 16.dp
/**
 * Start of the user row when expanded; titlePaddingEnd is where the row's scaled left edge lands
 * when fully collapsed.
 */
private val titlePaddingStart = 16.dp
private val titlePaddingEnd = 72.dp

@Composable
fun ParallaxCollapsingScreen() {
    CustomView()
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CustomView() {

    val backPainter = painterResource(id = R.mipmap.back_icon)
    val badgePainter = painterResource(id = R.mipmap.badge)
    val morePainter = painterResource(id = R.mipmap.more)

    val listState = rememberLazyListState()
    // Holds the index, not a flag: it is 0 while the parallax item is still first visible and 1 or
    // more once it has scrolled off.
    val isSticky by remember { derivedStateOf {   listState.firstVisibleItemIndex    } }

    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            item {
                // fillParentMaxSize makes this item exactly one viewport tall, so it covers the
                // screen until the list itself scrolls.
                CollapsingToolbarParallaxEffect(
                    modifier = Modifier
                        .fillParentMaxSize()
                )
            }

            // Pins this icon row to the top of the list once it reaches there, while the numbered
            // rows scroll under it.
            stickyHeader {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(toolbarHeight),verticalAlignment = Alignment.CenterVertically) {
                    Image(modifier = Modifier.size(getDimen_24dp()), painter = backPainter, contentDescription = null)
                    Spacer(modifier = Modifier.weight(1f))
                    Image(modifier = Modifier.size(getDimen_30dp()), painter = badgePainter, contentDescription = null)
                    Image(modifier = Modifier.size(getDimen_20dp()), painter = morePainter, contentDescription = null)
                }
            }

            val data=(1..40).toList()
            items(data){ item ->
                Text(text = item.toString(), modifier = Modifier.padding(16.dp), color = Color.White)
            }
        }
        // Drawn after the LazyColumn, so it sits above the list; index 0 gives a transparent bar
        // and index 1 or more gives AppColors.background.
        Row(modifier= Modifier
            .fillMaxWidth()
            .height(toolbarHeight)
            .background(
            if (isSticky <= 0) Color.Transparent else AppColors.background
        ),verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.Start) {

            Spacer(modifier =Modifier.width(16.dp))
            Image(modifier= Modifier
                .size(getDimen_24dp()),
                painter=backPainter,
                contentDescription = null)
            Spacer(modifier =Modifier.width(10.dp))



            Text(
                color = Color.White,
                text = stringResource(R.string.title),
                fontSize = getDimen_20sp(),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.inter_bold)),
            )

            // The weighted spacer takes all spare width, pushing the badge and more icons to the
            // end of the row.
            Spacer(modifier =Modifier.weight(1f))

            Image(modifier= Modifier
                .size(getDimen_30dp()),
                painter=badgePainter,
                contentDescription = null)
            Spacer(modifier =Modifier.width(10.dp))
            Image(modifier = Modifier.size(getDimen_20dp()),painter = morePainter, contentDescription = "morePainter",colorFilter = ColorFilter.tint(AppColors.text_heading))
            Spacer(modifier =Modifier.width(16.dp))

        }
    }
}

/**
 * Stacks Header, Body, Toolbar and UserDetails in one Box in that order, so later children draw
 * over earlier ones; all four share the ScrollState created here, and only Body drives it.
 */
@Composable
fun CollapsingToolbarParallaxEffect(
    modifier: Modifier = Modifier
) {
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    // Pixel sizes depend on density; at density 2 the 200dp header is 400px and the 56dp toolbar
    // is 112px, the numbers used in the examples below.
    val headerHeightPx = with(density) { headerHeight.toPx() }
    val toolbarHeightPx = with(LocalDensity.current) { toolbarHeight.toPx() }

    Box(modifier.fillMaxSize()) {
        Header(
            scrollState = scrollState,
            headerHeightPx = headerHeightPx,
            modifier = Modifier
                .fillMaxWidth()
                .height(headerHeight)
        )
        Body(
            scrollState = scrollState,
            modifier = Modifier
                .fillMaxSize()
        )
        Toolbar(
            scrollState = scrollState,
            headerHeightPx = headerHeightPx,
            toolbarHeightPx = toolbarHeightPx
        )
        UserDetails(
            scrollState = scrollState,
            headerHeightPx = headerHeightPx,
            toolbarHeightPx = toolbarHeightPx
        )
    }
}


@Composable
private fun Header(
    scrollState: ScrollState,
    headerHeightPx: Float,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .graphicsLayer {
                // Half the scroll offset, so the image lags behind the body text, which moves at
                // full speed; a 200px scroll shifts it up 100px.
                translationY = -scrollState.value.toFloat() / 2f // Parallax effect
                // Linear fade from 1 at scroll 0 to 0 at one header height; at 400px header
                // height, a 200px scroll gives alpha 0.5.
                alpha = (-1f / headerHeightPx) * scrollState.value + 1f
            }
    ) {
        Image(
            painter = painterResource(id = R.drawable.brooklyn_bridge),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        // The gradient is transparent above three quarters of the header height (300px at density
        // 2) and darkens toward Black900 at the bottom, shading the area under the user row.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Black900),
                        startY = (3 * headerHeightPx) / 4f
                    )
                )
        )
    }
}

/**
 * Only this composable scrolls: verticalScroll writes every drag into scrollState, which its
 * siblings read.
 */
@Composable
private fun Body(
    scrollState: ScrollState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Reserves the header's height so the first paragraph starts just below the image and then
        // slides over it as the column scrolls.
        Spacer(modifier = Modifier.height(headerHeight))
        repeat(5) {
            Text(
                text = stringResource(R.string.ready_to_join_conversation_),
                modifier = Modifier.padding(16.dp),
                color=Color.White,
                textAlign = TextAlign.Justify,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * Top bar over the effect: transparent and showing only icons until the user row has collapsed,
 * then opaque and showing the title.
 */
@Composable
private fun Toolbar(
    scrollState: ScrollState,
    headerHeightPx: Float,
    toolbarHeightPx: Float,
    modifier: Modifier = Modifier
) {
    // Scroll offset at which the header's bottom meets the toolbar's bottom, e.g. 400 - 112 =
    // 288px at density 2; it is computed once, on first composition.
    val toolbarBottom by remember { mutableStateOf(headerHeightPx - toolbarHeightPx) }
    // derivedStateOf recomposes this bar only when the comparison flips, not on every scrolled
    // pixel.
    val showToolbar by remember { derivedStateOf { scrollState.value >= toolbarBottom } }

    val backPainter = painterResource(id = R.mipmap.back_icon)
    val badgePainter = painterResource(id = R.mipmap.badge)
    val morePainter = painterResource(id = R.mipmap.more)

    Row(modifier= Modifier
        .fillMaxWidth()
        .height(toolbarHeight)
        .background(
            if (showToolbar) AppColors.background else Color.Transparent
        ),verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.Start) {

        Spacer(modifier =Modifier.width(16.dp))
        Image(modifier= Modifier
            .size(getDimen_24dp()),
            painter=backPainter,
            contentDescription = null)
        // The title appears here only after UserDetails has dropped its own row at the same
        // threshold, so one title shows at a time.
        if (showToolbar) {
            Spacer(modifier =Modifier.width(10.dp))



            Text(
                color = Color.White,
                text = stringResource(R.string.title),
                fontSize = getDimen_20sp(),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.inter_bold)),
            )
        }

        Spacer(modifier =Modifier.weight(1f))

        Image(modifier= Modifier
            .size(getDimen_30dp()),
            painter=badgePainter,
            contentDescription = null)
        Spacer(modifier =Modifier.width(10.dp))
        Image(modifier = Modifier.size(getDimen_20dp()),painter = morePainter, contentDescription = "morePainter",colorFilter = ColorFilter.tint(AppColors.text_heading))
        Spacer(modifier =Modifier.width(16.dp))

    }
}

/**
 * Draws the avatar, name and follow button as one row that starts near the header's bottom, then
 * curves upward and shrinks into the toolbar band as the scroll grows, and is removed once Toolbar
 * takes over.
 */
@Composable
private fun UserDetails(
    scrollState: ScrollState,
    headerHeightPx: Float,
    toolbarHeightPx: Float,
    modifier: Modifier = Modifier
) {
            val profileStatus = painterResource(id = R.mipmap.profile_status)
    val plusIcon = painterResource(id = R.mipmap.plus)

        // Measured row size, set by onGloballyPositioned; it stays 0 until the first layout, so
        // the first frame places the row as if it had no size.
        var titleHeightPx by remember {
            mutableStateOf(0f)
        }
        var titleWidthPx by remember {
            mutableStateOf(0f)
        }
        // Same threshold as Toolbar's toolbarBottom, so both composables switch at the same scroll
        // offset.
        var toolbarBottom by remember {
            mutableStateOf(headerHeightPx - toolbarHeightPx)
        }
        val showToolbar by remember { derivedStateOf { scrollState.value >= toolbarBottom } }
    // At the offset where this row leaves composition, collapseFraction is exactly 1, so the row
    // already sits in its collapsed place.
    if (!showToolbar) {
        // The horizontal padding comes before graphicsLayer, so the layer, its scaling and the
        // measured width all cover the padded inner area, starting 16dp in.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = getDimen_16dp())
            .height(toolbarHeight)
            .graphicsLayer {
                // A pixel distance, not a fraction: the scroll needed to collapse fully, 288px at
                // density 2, so a 144px scroll gives collapseFraction 0.5.
                val titleScrollFraction = headerHeight.toPx() - toolbarHeight.toPx()
                //Title Expansiveness of Username
                val collapseFraction =
                    (scrollState.value.toFloat() / titleScrollFraction).coerceIn(0f, 1f)
                // Uses the dp lerp and then takes the raw number: the scale runs from 1 to 0.66,
                // e.g. 0.83 at collapseFraction 0.5.
                val titleFontScale =
                    lerp(titleFontScaleStart.dp, titleFontScaleEnd.dp, collapseFraction).value
                //Title Expansiveness horizontally
                val titleWidth = titleWidthPx.toDp()
                // graphicsLayer scales about the centre, so each side moves inward by half the
                // lost width; a 328dp row at scale 0.83 loses 27.88dp per side.
                val titleExtraStartPadding = (titleWidth * (1 - titleFontScale)) / 2f
                //Title Expansiveness vertically
                val titleHeight = headerHeight - titleHeightPx.toDp() - paddingMedium

                // Positions follow a curve through two interpolated points per axis
                val titleYFirstInterpolatedPoint = lerp(
                    titleHeight,
                    headerHeight / 2,
                    collapseFraction
                )
                // X runs from titlePaddingStart, bends toward 1.25 times the collapsed target, and
                // ends at titlePaddingEnd minus the shrink margin; adding the margin back puts the
                // scaled left edge at 72dp.
                val titleXFirstInterpolatedPoint = lerp(
                    titlePaddingStart,
                    (titlePaddingEnd - titleExtraStartPadding) * 5 / 4,
                    collapseFraction
                )
                // Y starts at headerHeight minus the row height minus paddingMedium, so 200 - 56 -
                // 16 = 128dp for the measured 56dp row; it bends toward 100dp and ends at 28 - 28
                // = 0dp, centring the scaled row in the toolbar.
                val titleYSecondInterpolatedPoint = lerp(
                    headerHeight / 2,
                    toolbarHeight / 2 - titleHeightPx.toDp() / 2,
                    collapseFraction
                )
                val titleXSecondInterpolatedPoint = lerp(
                    (titlePaddingEnd - titleExtraStartPadding) * 5 / 4,
                    titlePaddingEnd - titleExtraStartPadding,
                    collapseFraction
                )
                // A lerp between two lerps at the same fraction traces a quadratic Bézier: at 0.5
                // the Y points are 114dp and 50dp, giving 82dp.
                val titleYStart = lerp(
                    titleYFirstInterpolatedPoint,
                    titleYSecondInterpolatedPoint,
                    collapseFraction
                )
                val titleXStart = lerp(
                    titleXFirstInterpolatedPoint,
                    titleXSecondInterpolatedPoint,
                    collapseFraction
                )

                //TEXT Position After Move Top
                translationY = titleYStart.toPx()
                // The row's own start padding already gives titlePaddingStart.
                translationX = (titleXStart - titlePaddingStart).toPx()
                // Both axes share one factor, so the avatar, name and button shrink together
                // without distortion.
                scaleX = titleFontScale
                scaleY = titleFontScale
            }
            .onGloballyPositioned {
                // Measured size of the row
                titleHeightPx = it.size.height.toFloat()
                // These states are read inside the graphicsLayer block, so a new measurement
                // refreshes the layer's position and scale.
                titleWidthPx = it.size.width.toFloat()
            },verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.Start){

            // A 64dp avatar loaded through Coil, with the status badge pinned to its bottom-end
            // corner.
            Box(modifier = Modifier.size(getDimen_64dp())) {
                AsyncImage(model = R.mipmap.profile_dummy, contentDescription = null, modifier = Modifier.fillMaxSize())

                Image(painter = profileStatus, contentDescription = "", modifier = Modifier
                    .size(getDimen_20dp())
                    .align(Alignment.BottomEnd))
            }

            Spacer(modifier =Modifier.width(getDimen_16dp()))



            Text(
                color = Color.White,
                text = stringResource(R.string.title),
                fontSize = getDimen_20sp(),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.inter_bold)),
            )

            Spacer(modifier =Modifier.weight(1f))

            // Padding before background insets the pill, so the drawn button is 150 - 32 = 118dp
            // wide; the 200dp corner radius exceeds half the 35dp height, which gives fully round
            // ends.
            Row(modifier = Modifier
                .height(getDimen_35dp())
                .width(getDimen_150dp())
                .padding(horizontal = getDimen_16dp())
                .background(color = AppColors.background, shape = RoundedCornerShape(getDimen_200dp())),verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.Center){
                Image(painter = plusIcon, contentDescription = "", modifier = Modifier.size(getDimen_14dp()), colorFilter = ColorFilter.tint(color = AppColors.oxford_blue_100))
                Text(modifier = Modifier.padding(start = getDimen_8dp()),text = stringResource(R.string.follow), fontSize = getDimen_14sp(), fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.inter_medium)), color = AppColors.oxford_blue_100)
            }
        }
    }
}
