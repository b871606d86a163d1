package com.alvevik

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README) and job S1: the replacement servers start on 127.0.0.1, then DealApp and
 * MainActivity; on a first run the splash goes to onboarding. Prints the screen's texts and saves
 * target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
class StartAppTest : AppJobTest() {

    @Test
    fun firstRunGoesFromTheSplashToOnboarding() {
        val first = str(R.string.onboard_txt_1)
        waitFor(first, 10_000)
        val texts = texts()
        println("First screen: $texts")
        val view = compose.activity.window.decorView
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(texts.contains(first))
    }

    @Test
    fun laterStartsGoToTheChoiceOnceOnboardedAndRestoreASavedSession() {
        onboard()
        restart()
        waitFor(str(R.string.action_title))
        click(str(R.string.login))
        type(str(R.string.email), "trader@example.com")
        type(str(R.string.password), "Trader#123")
        click(str(R.string.login))
        waitFor("Dashboard", 40_000)
        val logins = server.log.count { it == "POST /v2/api/login" }
        restart()
        waitFor("Dashboard", 40_000)
        assertEquals(logins, server.log.count { it == "POST /v2/api/login" })
    }

    /** Back to the start destination with nothing else on the stack, where a new start begins. */
    private fun restart() = compose.runOnIdle { compose.activity.navController.navigate("splash") { popUpTo(0) } }
}
