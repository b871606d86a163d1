// Stand-in for co.yml ycharts (not served by Maven Central): its null check helper.
package co.yml.charts.common.extensions

fun Any?.isNotNull(): Boolean = this != null
