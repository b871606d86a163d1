/*
 * Shows a row of tabs above a swipeable pager, both driven by one PagerState. The current page is
 * the single source of truth: selectedTabIndex derives from it and draws the indicator, and a
 * LaunchedEffect copies it into the caller-visible tabIndex. Tab clicks go to topTabClick with the
 * shared coroutine scope, keyboard controller and pager state. isScroll picks a scrollable row or
 * a fixed row. The two rows differ in colours and in which topTabClick arguments they pass.
 */
package com.community.components.top_tabs

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.community.R
import com.community.application.SocialViewModel
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.ui.theme.dimen_14sp
import com.community.ui.theme.dimen_500dp

import java.util.Locale

/**
 * The tabIndex default reads pagerState, which works only because pagerState is declared earlier
 * in the parameter list. The caller's modifier styles only the tab row, never the outer Column.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)

@Composable
fun TopTabs(
    isScroll: Boolean = false,
    appViewModel: SocialViewModel,
    modifier: Modifier = Modifier,
    tabs: List<Tabs>,
    pagerState: PagerState = rememberPagerState { tabs.size },
    tabIndex: MutableIntState = remember { mutableIntStateOf(pagerState.currentPage) },
    isManipulatedText: Boolean = false,
    isIcon: Boolean = false,
    handleTabChange: (Int) -> Unit = {},
    handleTrendingPress: (Boolean) -> Unit = {}

    ) {
    // Lowercases with Locale.ROOT so the result does not depend on the device locale. It splits on
    // single spaces, so "TOP  NEWS" becomes ["top", "", "news"] and the double space survives the
    // join. Each piece goes through toSentenceCaseWord.
    fun toSentenceCase(input: String): String {
        return input.lowercase(Locale.ROOT)
            .split(" ")
            .joinToString(" ") { word -> word.toSentenceCaseWord() }
    }

    // This may be null when no keyboard controller is available, and it is passed through to
    // topTabClick as is.
    val controller = LocalSoftwareKeyboardController.current
    var state by remember { mutableStateOf(false) }
    // Click lambdas run outside composition, so they get this scope, which is cancelled when
    // TopTabs leaves composition.
    val scope = rememberCoroutineScope()

    // This is remembered without keys, so it keeps reading the first pagerState it saw. It
    // recomposes readers only when currentPage actually changes.
    val selectedTabIndex by remember { derivedStateOf { pagerState.currentPage } }

    // This copy runs one way only, from pager to tabIndex. It is keyed on the page, so each
    // settled page change, from a swipe or a click, republishes the index. Writing tabIndex from
    // outside does not move the pager.
    LaunchedEffect(pagerState.currentPage) {
        tabIndex.intValue = pagerState.currentPage
    }

    Column(
        modifier = Modifier
            .background(AppColors.Factory.background)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){

        // In scroll mode each tab keeps its own width and the row can scroll sideways. Only this
        // mode passes handleTrendingPress and the current index to the click handler.
        if (isScroll){
            // edgePadding of 0.dp lines the first tab up flush with the left edge instead of the
            // default inset.
            ScrollableTabRow(
                selectedTabIndex = selectedTabIndex,
                modifier = modifier.width(dimen_500dp),
                containerColor = AppColors.Factory.background,
                edgePadding = 0.dp,
                indicator = { tabPositions ->
                    if (selectedTabIndex < tabPositions.size) {
                        // The size check above stops an out-of-range lookup when the pager page is
                        // at or past the tab count. For example, on page 3 with only 2 tabs, no
                        // indicator is drawn.
                        TabRowDefaults.SecondaryIndicator(
                            Modifier
                                .tabIndicatorOffset(tabPositions[selectedTabIndex])
                                .height(2.dp),
                            color = AppColors.Factory.icons_brand
                        )
                    }
                },
                divider = {},
            ) {
                // A tab counts as selected only when its position equals the pager's current page,
                // so the selection highlight always follows the pager.
                tabs.forEachIndexed { index, tab ->
                    val selected = selectedTabIndex == index

                    Tab(
                        selected = selected,
                        onClick = {
                            topTabClick(scope,selectedTabIndex,index,handleTrendingPress,controller,pagerState,handleTabChange)
                        },
                        text = {
                            tabContent(isManipulatedText,index,tab,selectedTabIndex,isIcon)
                        },
                        selectedContentColor = AppColors.Factory.icons_brand,
                        unselectedContentColor = if (isSystemInDarkTheme()) {
                            AppColors.Factory.text_subheading
                        } else {
                            AppColors.Factory.text_subheading
                        },
                    )
                }
            }
        }else {
            // The fixed row splits its width evenly across all tabs. Its click call uses the
            // shorter topTabClick form, without the previous index or the trending callback.
            TabRow(
                selectedTabIndex = selectedTabIndex,
                modifier = modifier.width(dimen_500dp),
                containerColor = AppColors.Factory.background,
                indicator = { tabPositions ->
                    if (selectedTabIndex < tabPositions.size) {
                        // This uses the same bounds guard as the scrollable row, but with
                        // text_brand colouring instead of icons_brand.
                        TabRowDefaults.SecondaryIndicator(
                            Modifier
                                .tabIndicatorOffset(tabPositions[selectedTabIndex])
                                .height(2.dp),
                            color = AppColors.Factory.text_brand
                        )
                    }
                },
                divider = {},
            ) {
                tabs.forEachIndexed { index, tab ->
                    val selected = selectedTabIndex == index
                    // Both rows hand the same flags and the current index to tabContent, so label
                    // rendering is shared between the two modes.
                    Tab(
                        selected = selected,
                        onClick = {
                            topTabClick(scope, controller, pagerState,index,handleTabChange)
                        },
                        text = {
                            tabContent(isManipulatedText,index,tab,selectedTabIndex,isIcon)
                        },
                        selectedContentColor = AppColors.Factory.text_brand,
                        unselectedContentColor = if (isSystemInDarkTheme()) {
                            colorResource(R.color.white)
                        } else {
                            colorResource(R.color.white)
                        },
                    )
                }
            }

        }
        // Both tab rows set divider = {}, so this empty 1dp full-width Row draws the separator
        // line. It spans the whole width, while the tab row is fixed at dimen_500dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(AppColors.Factory.tab_background),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

        }

        // Swiping here changes pagerState.currentPage. That change moves the indicator through
        // selectedTabIndex and updates tabIndex through the LaunchedEffect. Each page is looked up
        // by index in tabs, so a page beyond the list size falls to the ZuluText branch.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .background(AppColors.Factory.background)
                .fillMaxWidth(),
        ) { page ->
            Column(
                modifier = Modifier
                    .weight(1f, true)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Fall back to the app name when the page has no content
                tabs.getOrNull(page)?.content?.invoke() ?: ZuluText(
                    modifier = Modifier.padding(start = 5.dp),
                    text = stringResource(id = R.string.app_name),
                    color = AppColors.Factory.text_subheading,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    letterSpacing = 15.sp,
                )
            }
        }
    }
}
