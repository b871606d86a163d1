package com.community.components.video

import android.widget.VideoView
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** A video post as the feed holds it; videoResultEntity carries what is played. */
data class VideoEntity(
    val id: String = "",
    val name: String = "",
    val preview: String = "",
    val videoResultEntity: VideoResultEntity = VideoResultEntity(),
)

/**
 * Plays item.video in a 16:9 VideoView. A tap starts or pauses it (calling onPlayPause); starting
 * marks this item as the one playing in index. onThresholdReached runs when playback reaches the end.
 */
@Composable
fun VideoCard(
    item: VideoResultEntity,
    index: MutableIntState,
    onThresholdReached: () -> Unit,
    onPlayPause: () -> Unit,
) {
    AndroidView(
        modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
        factory = { context ->
            VideoView(context).apply {
                setVideoPath(item.video)
                setOnCompletionListener { onThresholdReached() }
                setOnClickListener {
                    if (isPlaying) pause() else { index.intValue = item.id; start() }
                    onPlayPause()
                }
            }
        }
    )
}
