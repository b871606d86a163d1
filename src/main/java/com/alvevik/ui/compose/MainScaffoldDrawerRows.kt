/*
 * Draws the drawer's menu and tools rows through one shared layout, DrawerRow: a tinted icon, a
 * title filling the remaining width, then an optional trailing slot. Each public row picks its
 * item by index and hands DrawerRow the click handler built by NavigationItemRowAction or
 * ToolClickAction, so what a tap does is decided there.
 */
package com.alvevik.ui.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_18sp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_56dp
import com.alvevik.ui.theme.dimen_8dp
import com.brilaria.modals.local_models.BottomSheetModal
import kotlinx.coroutines.CoroutineScope

// The rows of the drawer's menu (NavigationItemsRow) and tools list (ListTools).

/** Menu row at position; row 0 (account status) carries a dot for the user's verified status (1 = verified). */
@Composable
fun NavigationItemContent(
    listMenu: List<BottomSheetModal>,
    position: Int,
    scope: CoroutineScope,
    navController: NavController,
    context: Context,
    drawerState: DrawerState,
    isToolWindow: MutableState<Boolean>,
    status: Int
) {
    // The same position both picks the item and builds the handler, so listMenu's order must match
    // what NavigationItemRowAction does for each index; an out-of-range position throws from
    // listMenu[position].
    DrawerRow(listMenu[position], NavigationItemRowAction(position, scope, navController, context, drawerState, isToolWindow)) {
        if (position == 0) {
            // Any status other than 1, such as 0 or 2, draws the loss-coloured dot.
            Spacer(Modifier.size(dimen_8dp).background(if (status == 1) AppColors.text_profit else AppColors.text_loss, CircleShape))
        }
    }
}

/** Tools row at index; ToolClickAction opens the tool. */
@Composable
fun ListToolItem(
    listTools: List<BottomSheetModal>,
    index: Int,
    context: Context,
    scope: CoroutineScope,
    drawerState: DrawerState,
    navController: NavController
) {
    // The empty lambda leaves the trailing slot blank.
    DrawerRow(listTools[index], ToolClickAction(context, index, scope, drawerState, navController)) {}
}

@Composable
private fun DrawerRow(item: BottomSheetModal, onClick: () -> Unit, trailing: @Composable () -> Unit) {
    // The remembered interaction source with indication = null makes the whole 56dp row tappable
    // without a ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimen_56dp)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon takes the title as its accessibility label.
        Image(
            painter = item.painter,
            contentDescription = item.title,
            modifier = Modifier.size(dimen_24dp),
            colorFilter = ColorFilter.tint(AppColors.icons_default)
        )
        Spacer(modifier = Modifier.width(dimen_16dp))
        // weight(1f) gives the title the space left after the icon and spacer, which pushes the
        // trailing content to the row's end.
        CustomText(
            text = item.title,
            modifier = Modifier.weight(1f),
            color = AppColors.text_heading,
            fontSize = dimen_18sp,
            fontWeight = FontWeight.W500,
            fontFamily = FontFamily(Font(R.font.inter_medium))
        )
        trailing()
    }
}
