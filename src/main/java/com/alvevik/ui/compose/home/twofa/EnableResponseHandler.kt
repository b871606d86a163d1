/*
 * Stores each non-null Enable2FaResponse it receives into the shared Compose state and logs it
 * first.
 */
package com.alvevik.ui.compose.home.twofa

import androidx.compose.runtime.MutableState
import com.alvevik.payload.res.Enable2FaResponse

class EnableResponseHandler(
    private val enable2FaResponse: MutableState<Enable2FaResponse>
) : (Enable2FaResponse?) -> Unit {
    override fun invoke(it: Enable2FaResponse?) {
        println("Data---- $it")
        // A null argument throws NullPointerException here, leaving the state unchanged.
        enable2FaResponse.value = it!!
    }
}
