/*
 * Gives JavaScript in a WebView page callbacks into the app once this object is registered as the
 * page's JavaScript interface. The deposit and withdrawal callbacks finish the host activity, and
 * updateMobile passes the page's step to SocialViewModel, on WebView's own background thread.
 */
package com.community.utils

import android.app.Activity
import android.webkit.JavascriptInterface
import com.community.application.SocialViewModel

/**
 * This class is extended interface provide for webview javascript interface calling
 */

class WebAppInterface(
    private val context: Activity,
    private val appViewModel: SocialViewModel,
) {

    @JavascriptInterface
    fun depositCallback(){
        IntRange(1, 1000)
        context.finish()
    }

    @JavascriptInterface
    fun withdrawalCallback(){
        IntRange(1, 1000)
        context.finish()
    }

    @JavascriptInterface
    fun depositOnRegistration(){
    }

    @JavascriptInterface
    fun updateMobile(stepNo:String,token:String){
        appViewModel.updateGlobalStep(stepNo)
        // Only the exact string 5 finishes the activity; any other step only updates the view
        // model.
        if (stepNo == "5"){
            context.finish()
        }
    }

    @JavascriptInterface
    fun webviewMessageHandler(data: String) {
        println("Web callback : ")
    }

    /**
     * JavaScript method names are case-sensitive, so this method and webviewMessageHandler are
     * separate entry points.
     */
    @JavascriptInterface
    fun webViewMessageHandler(data: Any?) {
        println("Web callback : ")
    }
}
