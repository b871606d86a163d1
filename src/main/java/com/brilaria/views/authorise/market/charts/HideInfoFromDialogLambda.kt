/*
 * Callback that hides info by setting the shared show-info flag to false.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.runtime.MutableState

private class HideInfoFromDialogLambda(private val isShowInfo: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isShowInfo.value = false
    }
}
