// Stand-in for co.yml ycharts (not served by Maven Central): a chart point.
package co.yml.charts.common.model

data class Point(val x: Float, val y: Float, val description: String = "")
