/*
 * Draws the bottom navigation: a 1dp border strip stacked over a Material 3 NavigationBar with one
 * entry per Item in navItems, in list order. The current route decides both the height of the
 * whole bar and which entry is highlighted, by comparing it with each item's path. Tapping an
 * entry passes that item's path to navController.navigateToRootScreen.
 */
package com.alvevik.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.ui.compose.main.bottom_tabs.Item
import com.alvevik.ui.theme.dimen_0dp
import com.alvevik.ui.theme.dimen_12sp
import com.alvevik.ui.theme.dimen_1dp
import com.alvevik.ui.theme.dimen_30dp
import com.brilaria.components.text.CustomText

// Bottom navigation bar with a thin top border; its height depends on the current route
@Composable
fun BottomBar(
    hiddenBottomBarRoutes: List<String>,
    currentRoute: String?,
    bottomBarHeight: Dp,
    navItems: List<Item>,
    navController: NavHostController
) {
    // The column gets bottomBarHeight only when currentRoute appears in hiddenBottomBarRoutes. For
    // any other route, and for a null route, it collapses to 0dp, so neither the border nor the
    // bar takes space.
    Column(Modifier.height(if (hiddenBottomBarRoutes.contains(currentRoute)) bottomBarHeight else dimen_0dp)) {
        // A full-width 1dp strip in the faded border colour, placed above the bar as its top edge.
        Box(
            Modifier
                .fillMaxWidth()
                .height(dimen_1dp)
                .background(AppColors.Factory.border_faded)
        )
        NavigationBar(
            modifier = Modifier,
            containerColor = AppColors.Factory.background
        ) {
            // Each element of navItems becomes one NavigationBarItem. An empty list leaves only
            // the border and an empty container.
            navItems.forEach { item ->
                val selected = currentRoute == item.path
                // The transparent indicator removes the highlight shape Material draws behind a
                // selected item. Selection then shows only through the tint and text colours
                // below.
                val colors = NavigationBarItemDefaults.colors(
                    indicatorColor = Color.Transparent
                )
                NavigationBarItem(
                    selected = selected,
                    icon = {
                        Column(horizontalAlignment = Alignment.CenterHorizontally)
                        {
                            // The icon is 30dp wide. It is tinted icons_default when its path
                            // equals currentRoute and icons_faded otherwise, and the title also
                            // serves as its content description.
                            Image(
                                painter = painterResource(item.icon), contentDescription = item.title,
                                modifier = Modifier.size(dimen_30dp),
                                colorFilter = ColorFilter.tint(
                                    if (item.path == currentRoute) AppColors.Factory.icons_default
                                    else AppColors.Factory.icons_faded
                                )
                            )
                            // The title is drawn inside the icon slot, under the image. It uses
                            // the same path match to choose between text_heading and
                            // text_unselected.
                            CustomText(
                                item.title, color = if (item.path == currentRoute) AppColors.Factory.text_heading else AppColors.Factory.text_unselected, fontSize = dimen_12sp,
                                fontWeight = FontWeight.W400, fontFamily = FontFamily(Font(R.font.inter_regular)), textAlign = TextAlign.Center
                            )
                        }
                    },
                    onClick = { navController.navigateToRootScreen(item.path) },
                    alwaysShowLabel = true,
                    colors = colors
                )
            }
        }
    }
}
