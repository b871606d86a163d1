/*
 * Holds one video result; every field has a default, so it can be built with no arguments.
 */
package com.community.components.video

data class VideoResultEntity(
    val id: Int = 0,
    val preview: String = "", val name: String = "",
    val video: String = "",
    val videoType: Int = 0,
    val videoCreationDate: String = "")
