/*
 * Lets a plain function act as a LiveData Observer, forwarding each changed value.
 */
package com.alvevik.ui.compose.home.settings

import androidx.lifecycle.Observer

internal class ObserverFunctionAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
