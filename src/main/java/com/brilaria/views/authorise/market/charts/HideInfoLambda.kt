/*
 * Callback that sets the show-info state to false, hiding the info content.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.runtime.MutableState

private class HideInfoLambda(private val isShowInfo: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isShowInfo.value = false
    }
}
