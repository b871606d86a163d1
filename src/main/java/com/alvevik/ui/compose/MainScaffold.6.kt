package com.alvevik.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.alvevik.payload.BottomSheetModal
import com.alvevik.ui.theme.dimen_24dp

@Composable
fun ListTools(
    drawerState: DrawerState,
    modifier: Modifier,
    listTools: List<BottomSheetModal>,
    navController: NavController
) {
    val context = LocalContext.current
    // One scope per composition, shared by every row. Anything launched in it is cancelled when
    // ListTools leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(dimen_24dp))

        // Rows are keyed by index, so reordering listTools reuses row state by position. An empty
        // list leaves only the top spacer.
        LazyColumn {
            // Tampilkan daftar fiturmu
            items(listTools.size) { index ->
                ListToolItem(
                    listTools, index, context, coroutineScope, drawerState, navController
                )
            }
        }
    }
}
