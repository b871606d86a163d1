package com.alvevik

import com.brilaria.socket.socketResponseList
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import android.content.Context
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import androidx.navigation.NavController
import org.junit.Rule
import org.robolectric.shadows.ShadowLooper
import org.junit.rules.ExternalResource
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer

/**
 * What the job tests share: the replacement servers start first, then DealApp and MainActivity;
 * helpers find, wait for and click what a user sees, and walk the first screens as a user does.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h914dp")
abstract class AppJobTest {
    class Servers : ExternalResource() {
        lateinit var server: StubServer
        /** The servers start, and the device has a validated internet connection (Robolectric's has no capabilities). */
        override fun before() {
            rearmComposeMainDispatcher()
            server = StubServer.start()
            val network = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
            shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET); shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        }
        /**
         * A state write from a socket thread can race the previous test's end: Robolectric then clears the main looper
         * with Compose's main-dispatcher message in it, that dispatcher waits for it for ever, the snapshot writes are
         * never applied, and no screen of this JVM gets idle again. One frame of it runs what it holds and re-arms it.
         */
        private fun rearmComposeMainDispatcher() {
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
            (callback as Choreographer.FrameCallback).doFrame(System.nanoTime())
        }
        /** The app's price socket closes as when the app stops (DealApp's ON_STOP), then the servers. */
        override fun after() { runCatching { com.brilaria.utils.TradeUtils.disconnect() }; server.stop() }
    }
    @get:Rule(order = 0) val servers = Servers()
    /** The intent MainActivity starts with: its launcher intent unless a test opens a link. */
    open val start: Intent? = null
    /** Where the screens' effects run: the rule's default resumes flow collectors at once, a device's main dispatcher only later. */
    open val effects: CoroutineContext get() = EmptyCoroutineContext
    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    @get:Rule(order = 1) val compose = AndroidComposeTestRule(ActivityScenarioRule<MainActivity>(start ?: Intent(Intent.ACTION_MAIN).setClassName("com.alvevik", MainActivity::class.java.name)), effects) { rule ->
        var activity: MainActivity? = null
        rule.scenario.onActivity { activity = it }
        activity!!
    }
    val server get() = servers.server

    fun str(id: Int): String = compose.activity.getString(id)

    /** Every text on the screen, unmerged. */
    fun texts(): List<String> = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { root ->
        generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.toList()
    }

    fun shown(text: String) = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** Robolectric's clock stands still: each poll moves the main looper on, so Handler.postDelayed work (socket sends) runs. */
    fun until(ms: Long = 20_000, condition: () -> Boolean) = compose.waitUntil(ms) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); condition() }

    fun waitFor(text: String, ms: Long = 20_000) {
        try { until(ms) { shown(text) } } catch (e: Throwable) { throw AssertionError("\"$text\" not shown; screen: ${texts()}; requests: ${server.log.takeLast(8)}", e) }
    }

    fun click(text: String) {
        waitFor(text)
        compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().indices
            .map { compose.onAllNodesWithText(text, useUnmergedTree = true)[it] }.first { it.isDisplayed() }.performClick()
    }

    /** The next activity the app starts that matches, past any other (the first main screen also asks for the notification permission). */
    fun started(match: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        until { generateSequence { shadowOf(compose.activity).nextStartedActivity }.firstOrNull(match)?.also { found = it } != null }
        return found!!
    }

    /** The text field with this label; with none, the only one on screen (an OTP field). */
    fun field(label: String? = null): SemanticsNodeInteraction = compose.onNode(if (label == null) hasSetTextAction() else hasSetTextAction() and hasText(label, substring = true))

    /** Sets a field's text by its SetText action: CustomTextField's clickable marks the merged node disabled while the field itself takes input. */
    fun type(label: String?, value: String) { field(label).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(value)) } }

    /** From the first run's onboarding through its pages to the sign-up / log-in choice. */
    fun onboard() {
        waitFor(str(R.string.onboard_txt_1))
        while (!shown(str(R.string.action_title))) { click(str(R.string.get_started)); compose.waitForIdle() }
    }

    /** The seeded trader's account on the replacement CRM. */
    val trader get() = server.crm.users["trader@example.com"]!!

    /** Logged in, on the market tab with its prices, where the main screen's own NavController is held. */
    fun mainScreen() {
        logIn()
        click("Market")
        waitFor("EURUSD")
    }

    /** Onboarding, then the log-in screen with these credentials, to the main screen. */
    fun logIn(email: String = "trader@example.com", password: String = "Trader#123") {
        onboard()
        click(str(R.string.login))
        waitFor(str(R.string.email))
        type(str(R.string.email), email)
        type(str(R.string.password), password)
        click(str(R.string.login))
    }

    /** MainScaffold's own NavController, as the price socket's listener holds it once the main screen is up. */
    fun mainNav(): NavController = Class.forName("com.brilaria.socket.SocketListener").getDeclaredField("_navController").apply { isAccessible = true }.get(null) as NavController

    /** Until the price feed's next quote of symbol with its instrument: a screen opened before it gets it (its listener takes ticks from then on); the holdings' modify sheet takes the tick size from it. */
    fun nextQuote(symbol: String) {
        fun quote() = runCatching { socketResponseList.toList().firstOrNull { it.symbol == symbol && it.other.isInId == symbol } }.getOrNull()
        val last = quote()
        until { quote().let { it != null && it !== last } }
    }

    /** Opens each route of the main screen's graph in turn; a screen that fails to compose fails the test. */
    fun openRoutes(vararg routes: String) = routes.forEach { route ->
        compose.runOnIdle { mainNav().navigate(route) }
        until(5_000) { mainNav().currentDestination?.route == route.substringBefore('/') || mainNav().currentBackStackEntry?.destination?.route?.startsWith(route.substringBefore('/')) == true }
        compose.waitForIdle()
    }

    /** Holds the replacement's answers to requests whose path holds this until release(); held tells that one came. */
    inner class Hold(path: String) {
        private val gate = java.util.concurrent.CountDownLatch(1)
        @Volatile var held = false
        init { val s = server; s.mws.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = s.also { if (request.path!!.contains(path)) { held = true; gate.await(30, TimeUnit.SECONDS) } }.dispatch(request) } }
        fun release() = gate.countDown()
    }

    /** The header's menu icon, its first image: opens the drawer. */
    fun menu() = compose.onAllNodesWithContentDescription(str(R.string.content_description)).onFirst().performClick()

    /** The clickable nodes in the row of a post's card (below its text: comment, like, repost, bookmark; above it: avatar, more). */
    fun postRow(text: String, below: Boolean) = waitFor(text).let { compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().first().boundsInRoot.let { t ->
        compose.onAllNodes(androidx.compose.ui.test.hasClickAction(), useUnmergedTree = true).let { all -> all.fetchSemanticsNodes().mapIndexed { i, n -> i to n.boundsInRoot }
            .filter { (_, b) -> if (below) b.top >= t.bottom else b.bottom <= t.top }.let { c -> val y = if (below) c.minOf { it.second.top } else c.maxOf { it.second.bottom }
                c.filter { (_, b) -> if (below) b.top < y + 15 else b.bottom > y - 15 } }.sortedBy { it.second.left }.map { all[it.first] } } } }
}
