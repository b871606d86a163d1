package com.brilaria.chartiq.ui.signal.addsignal

import java.io.Serializable

/**
 * A condition of a signal being edited, handed to AddConditionFragment through its arguments.
 */
data class ConditionItem(val id: String = "", val title: String = "", val description: String = "") : Serializable
