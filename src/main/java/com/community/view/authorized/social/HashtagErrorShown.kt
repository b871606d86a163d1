/*
 * Handles a non-null error message by hiding the loader and then showing the text with
 * Utils.showMessage and the held context; null is ignored.
 */
package com.community.view.authorized.social

import android.content.Context
import androidx.compose.runtime.MutableState
import com.community.utils.Utils

internal class HashtagErrorShown(
    private val showLoader: MutableState<Boolean>,
    private val context: Context
) : Function1<String?, Unit> {

    override fun invoke(t: String?) {

        if (t != null) {
            showLoader.value = false
            Utils.showMessage(context, t)

        }

    }

}
