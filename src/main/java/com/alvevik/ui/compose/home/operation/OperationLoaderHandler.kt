/*
 * Callback that only hides the loader when a CommonResponse arrives; the response itself is never
 * read.
 */
package com.alvevik.ui.compose.home.operation

import androidx.compose.runtime.MutableState
import com.alvevik.payload.res.CommonResponse

class OperationLoaderHandler(
    private val isShowLoader: MutableState<Boolean>
) : (CommonResponse) -> Unit {

    override fun invoke(response: CommonResponse) {
        isShowLoader.value = false

    }
}
