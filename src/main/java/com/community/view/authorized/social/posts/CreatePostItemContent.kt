/*
 * Renders one grid cell of a post draft. It shows the item's bitmap directly, or loads its uri
 * with Coil, and passes ImageWithLoader whether the index equals count plus a remove callback. The
 * callback edits the shared media, mediaIds and count states together so they stay aligned by
 * position. An item with neither bitmap nor uri renders nothing.
 */
package com.community.view.authorized.social.posts

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.community.models.local.UriPostModel

class CreatePostItemContent(
    private val items: List<UriPostModel>,
    private val count: MutableIntState,
    private val bitmapState: MutableState<Bitmap?>,
    private val media: SnapshotStateList<Uri?>,
    private val mediaIds: SnapshotStateList<String?>
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // Throws if index is outside items, so the grid size must match items.
        val uriPostModel = items[index]
        if (uriPostModel.bitmap != null) {
            // The shown image comes from the model's own bitmap.
            val bitmap = uriPostModel.bitmap
            // Keyed by index only, so the lambda removes whatever entry sits at that position when
            // tapped, not a fixed item.
            val onSelect: () -> Unit = remember(index) {
                {
                    media.removeAt(index)
                    // mediaIds may be shorter than media, so removal is skipped past its end.
                    if (index < mediaIds.size) mediaIds.removeAt(index)
                    // With count 3, removing index 1 lowers count to 2, while removing index 3
                    // leaves it at 3.
                    if (index < count.intValue) count.intValue--
                }
            }
            ImageWithLoader(
                null,
                bitmap,
                index == count.intValue,
                onSelect
            )
        } else if (uriPostModel.uri != null) {
            val context = LocalContext.current
            val painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context).data(uriPostModel.uri).build()
            )
            val onSelect: () -> Unit = remember(index) {
                {
                    media.removeAt(index)
                    if (index < mediaIds.size) mediaIds.removeAt(index)
                    if (index < count.intValue) count.intValue--
                }
            }
            ImageWithLoader(
                painter,
                null,
                index == count.intValue,
                onSelect
            )
        }
    }
}
