/*
 * Callback that shows info by setting the shared show-info flag to true.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.runtime.MutableState

private class ShowInfoLambda(private val isShowInfo: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isShowInfo.value = true
    }
}
