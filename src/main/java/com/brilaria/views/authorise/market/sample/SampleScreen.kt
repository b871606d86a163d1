/*
 * Shows a full-screen spinner while it starts MainActivity and keeps the selected symbol's latest
 * socket data in the shared trade singleton. A remembered listener on the socket event emitter
 * replaces the message list on each event, and each recomposition copies the message matching the
 * singleton's selected symbol back into it. The lifecycle state is collected as Compose state, so
 * a resume pops this destination from the local back stack. The listener is registered for as long
 * as the screen is composed.
 */
package com.brilaria.views.authorise.market.sample

import android.content.Intent

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController

import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.chartiq.ui.MainActivity
import com.brilaria.components.color.AppColors
import com.brilaria.socket.SocketResponse
import com.brilaria.socket.getSocketEventEmitter
import com.brilaria.utils.Utils

@Composable
fun SampleScreen(
    modal: TradeViewModal,
    navController: NavController,
    globalNavController: NavController
) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data: Intent? = result.data
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Collecting the state flow recomposes on each lifecycle change, which restarts the keyed
    // effect below.
    val state = lifecycleOwner.lifecycle.currentStateFlow.collectAsState()
    var messages by remember { mutableStateOf(listOf<SocketResponse>()) }
    val selectedSymbol = TradeSingleton.getInstance().selectedSymbol
    // The result is -1 when the list is empty or no symbol matches, so nothing is stored then.
    // With duplicate symbols, the first match wins.
    val index = messages.indexOfFirst { it.symbol == selectedSymbol }
    if (index > -1) {
        // This runs in the composable body, so it repeats on every recomposition, not only when
        // messages change.
        TradeSingleton.getInstance().setSelectedItemData(messages[index])
    }

    // Returning to this screen (e.g. after MainActivity finishes) closes it
    LaunchedEffect(state.value) {
        when (state.value) {
            // Only RESUMED acts, and it pops navController. globalNavController is not touched
            // here.
            Lifecycle.State.RESUMED -> {
                navController.popBackStack()
            }

            Lifecycle.State.STARTED -> {
            }

            Lifecycle.State.INITIALIZED -> {

            }

            Lifecycle.State.CREATED -> {

            }

            Lifecycle.State.DESTROYED -> {

            }
        }
    }

    // Keyed on Unit, so the flag assignment and launch happen once each time the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        Utils.Factory.chatLoadvalue = 2
        val intent = Intent(context, MainActivity::class.java)
        launcher.launch(intent)
    }

    // remember keeps one lambda instance across recompositions, so the removeListener call in
    // onDispose gets the same object that was added.
    val socketEventLister: (List<SocketResponse>) -> Unit = remember {
        { event: List<SocketResponse> ->
            messages = event.toMutableList()
        }
    }

    // The listener is added on entering composition and removed on leaving it.
    DisposableEffect(Unit) {
        getSocketEventEmitter().addListener(socketEventLister)
        onDispose {
            getSocketEventEmitter().removeListener(socketEventLister)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Factory.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spinner is the screen's only UI.
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
    }
}
