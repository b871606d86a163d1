/*
 * Plain value holder describing one video entry, where every field has a default so an instance
 * can be built empty.
 */
package com.brilaria.components.video

data class VideoResultEntity(
        val id: Int = 0,
        val preview: String = "",
        val name: String = "",
        val video: String = "",
        val videoType: Int = 0,
        val videoCreationDate: String = ""
    )
