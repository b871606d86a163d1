/*
 * Checks what DealApp's onCreate sets up: the singleton instance, the three modules' AppColors
 * palettes taken from the stored theme, and the chart SDK config. With no stored theme, the dark
 * palettes are expected. Storing "light" and calling onCreate again switches all three, so
 * onCreate must be safe to run again on the same application.
 */
package com.alvevik.application

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.alvevik.utils.Utils
import com.brilaria.utils.TradeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.alvevik.components.color.AppColors as ShellColors
import com.brilaria.components.color.AppColors as TradeColors
import com.community.components.colors.AppColors as SocialColors

/** DealApp's onCreate: the stored theme reaches every module's palette and the chart SDK is set up. */
@RunWith(RobolectricTestRunner::class)
class DealAppTest {
    /**
     * The application Robolectric has already created for the test.
     */
    private val app = ApplicationProvider.getApplicationContext<DealApp>()

    @Test
    fun startsWithTheDarkThemeAndTheChartSdk() {
        assertSame(app, DealApp.getInstance())
        assertEquals(Utils.darkTheme.background, TradeColors.background)
        assertEquals(Utils.darkThemeForSocial.background, SocialColors.background)
        assertEquals(TradeColors.background, ShellColors.background)
        // The chart object must be the same instance, not only an equal one.
        assertSame(app.getChartIQ(), TradeUtils.ChartSDKConfig.chartIQ)
        assertNotNull(TradeUtils.ChartSDKConfig.appPrefs)
    }

    @Test
    fun aStoredLightThemeIsAppliedAtStart() {
        // commit writes synchronously, so the onCreate call below reads the light theme.
        app.getSharedPreferences(Utils.ALGO_SHARED_PREF, Context.MODE_PRIVATE).edit().putString("theme", "light").commit()
        // A second onCreate on the same application, which must apply the stored theme again.
        app.onCreate()
        assertEquals(Utils.lightTheme.background, TradeColors.background)
        assertEquals(Utils.lightThemeForSocial.background, SocialColors.background)
        assertEquals(TradeColors.background, ShellColors.background)
    }
}
