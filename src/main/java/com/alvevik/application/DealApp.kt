/*
 * Sets up the application process. It records itself as a static instance, applies the light or
 * dark theme to the trading and social modules, initialises the chart SDK with lazily built
 * preferences, localisation and ChartIQ objects, and observes the process lifecycle. Coming to the
 * foreground reconnects the socket, and leaving it disconnects.
 */
package com.alvevik.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.chartiq.sdk.ChartIQ
import com.community.utils.SocialUtils
import com.alvevik.utils.Utils
import com.brilaria.chartiq.ApplicationPrefs
import com.brilaria.chartiq.DefaultApplicationPrefs
import com.brilaria.chartiq.ServiceLocator
import com.brilaria.chartiq.localization.ChartIQLocalizationManager
import com.brilaria.chartiq.localization.LocalizationManager
import com.brilaria.socket.SocketListener
import com.brilaria.utils.TradeUtils
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(android.app.Application::class)
class DealApp : Hilt_DealApp(), ServiceLocator, LifecycleObserver {

   private val applicationPreferences by lazy { DefaultApplicationPrefs(this) }

    private val localizationManager by lazy { ChartIQLocalizationManager() }

    private val chartIQ by lazy { ChartIQ.getInstance("https://demochart.trading.example", this) }

    companion object {
        /**
         * Assigned first thing in onCreate, so reading it before that throws
         * UninitializedPropertyAccessException.
         */
        @get:JvmName("instance") lateinit var instance: DealApp private set

        fun getInstance(): DealApp {
            return instance
        }
    }
    override fun getApplicationPreferences(): ApplicationPrefs = applicationPreferences

    override fun getLocalizationManager(): LocalizationManager = localizationManager

    override fun getChartIQ(): ChartIQ = chartIQ


    override fun onCreate() {
        super.onCreate()
        instance = this
        TradeUtils.applicationContext = this
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)



        // Only the exact string "light" selects the light palettes and any other value falls
        // through to dark. Both branches also record the choice with Utils.changeTheme.
        if(Utils.getTheme(applicationContext) == "light") {
            TradeUtils.applyTheme(Utils.lightTheme)
            SocialUtils.applyTheme(Utils.lightThemeForSocial)
            Utils.changeTheme("light")
        }

        else{
            TradeUtils.applyTheme(Utils.darkTheme)
            SocialUtils.applyTheme(Utils.darkThemeForSocial)
            Utils.changeTheme("dark")
        }

        // The first calls to these three getters build the lazy preferences, the localisation
        // manager and the ChartIQ instance.
        TradeUtils.ChartSDKConfig.init(getApplicationPreferences(), getLocalizationManager(), getChartIQ())

    }

    /**
     * The process-level ON_RESUME arrives when the first activity resumes. A failing reconnect is
     * printed and ignored so it does not crash the app on return.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onEnterForeground() {
        try {
            SocketListener.reconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        TradeUtils.disconnect()
    }

    fun disconnect() {
        TradeUtils.disconnect()
    }

}
