package com.alvevik.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.alvevik.payload.BottomSheetModal
import com.alvevik.ui.theme.dimen_24dp

/**
 * status defaults to 0 and is passed unchanged to every row.
 */
@Composable
fun NavigationItemsRow(
    isToolWindow: MutableState<Boolean>,
    drawerState: DrawerState,
    modifier: Modifier,
    listMenu: List<BottomSheetModal>,
    navController: NavController,
    status:Int = 0,
) {
    // One scope shared by every row, remembered across recompositions; coroutines launched from it
    // are cancelled when this composable leaves the composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(dimen_24dp))
        LazyColumn {
            // Each row gets the whole list and its index rather than the item, so listMenu and
            // position must stay in step.
            itemsIndexed(listMenu){position, _ ->
                NavigationItemContent(listMenu,position,scope,navController,context,drawerState,isToolWindow,status)
            }
        }
    }
}
