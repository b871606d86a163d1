// Stands in for the ChartIQ SDK (a licensed WebView chart library no registry serves); it draws nothing.
package com.chartiq.sdk.model.study

import java.io.Serializable

/**
 * Passed between chart screens as a navigation argument, hence Serializable; Select is the kind of
 * parameter that the parameter-select dialog takes.
 */
open class StudyParameter : Serializable {
    class Select : StudyParameter()
}
