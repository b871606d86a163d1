/*
 * Shows a remote image through Coil, with a blurred preview decoded from a blur hash while the
 * image loads. AsyncImageBlurHash decodes the hash into a 32 by 32 bitmap and passes it to
 * AsyncImage as the placeholder; when decoding gives null, it falls back to the placeholder
 * resource. BlurHash.decode reads the hash's base-83 fields into one average colour plus a grid of
 * cosine weights. It then sums those weighted cosines at every pixel to fill the bitmap.
 */
package com.community.components.blur

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.withSign

/**
 * Loads imageBlurHashModel.data with Coil. Until it arrives the blur hash is drawn (the placeholder
 * resource when the hash does not decode); errorImage is shown when loading fails.
 */
@Composable
fun AsyncImageBlurHash(
    modifier: Modifier = Modifier,
    imageBlurHashModel: ImageBlurHashModel,
    placeholder: Int? = null,
    error: Int? = null,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    errorImage: Int? = error,
) {
    // Keyed on the hash string, so the per-pixel decode runs again only when the hash changes, not
    // on every recomposition.
    val blur = remember(imageBlurHashModel.blurHash) { BlurHash.decode(imageBlurHashModel.blurHash, 32, 32) }
    // errorImage defaults to error, so a caller that passes only error still gets an error
    // painter.
    AsyncImage(
        model = imageBlurHashModel.data,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = blur?.let { BitmapPainter(it.asImageBitmap()) } ?: placeholder?.let { painterResource(it) },
        error = errorImage?.let { painterResource(it) },
        contentScale = contentScale
    )
}

/** Decoder for the blurhash format (base-83 DC + AC cosine components). Null for a malformed hash. */
object BlurHash {
    private const val CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~"

    /**
     * Reads s[from until to] as a base-83 number, most significant digit first. For example, the
     * digits 1 then 2 give 1*83+2 = 85. Any character not in CHARS makes the field null, and
     * decode then returns null.
     */
    private fun decode83(s: String, from: Int, to: Int): Int? {
        var v = 0
        for (i in from until to) { val d = CHARS.indexOf(s[i]); if (d < 0) return null; v = v * 83 + d }
        return v
    }

    /**
     * Converts an 8-bit sRGB channel to linear light, so the colour sums below are done in linear
     * space.
     */
    private fun toLinear(c: Int): Float { val v = c / 255f; return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f) }

    /**
     * Converts back from linear light to an 8-bit sRGB channel. coerceIn clamps sums that drift
     * outside 0..1, and adding 0.5 rounds before toInt truncates.
     */
    private fun toSrgb(v: Float): Int { val c = v.coerceIn(0f, 1f); return (if (c <= 0.0031308f) c * 12.92f * 255 + 0.5f else (1.055f * c.pow(1 / 2.4f) - 0.055f) * 255 + 0.5f).toInt() }

    fun decode(hash: String?, width: Int, height: Int, punch: Float = 1f): Bitmap? {
        // Six characters is the least the fixed fields need: one for the size, one for the maximum
        // and four for the average colour.
        if (hash == null || hash.length < 6) return null
        val size = decode83(hash, 0, 1) ?: return null
        // One character encodes both grid sizes. For example, size 21 gives nx = 21%9+1 = 4 and ny
        // = 21/9+1 = 3, so 12 components.
        val nx = size % 9 + 1; val ny = size / 9 + 1
        // With nx = 4 and ny = 3 the hash must be exactly 4+2*12 = 28 characters long. Any other
        // length is rejected before a field is read out of range.
        if (hash.length != 4 + 2 * nx * ny) return null
        val maxAc = ((decode83(hash, 1, 2) ?: return null) + 1) / 166f
        // Slot 0 is the average colour and slots 1 onward are the AC weights, stored in the order
        // i + j * nx that the pixel loop reads. Because the Array initializer is inline, a return
        // null inside it ends decode itself.
        val colors = Array(nx * ny) { i ->
            if (i == 0) {
                // The average colour spans positions 2 to 5 and is unpacked as three 8-bit
                // channels.
                val v = decode83(hash, 2, 6) ?: return null
                floatArrayOf(toLinear(v shr 16), toLinear((v shr 8) and 255), toLinear(v and 255))
            } else {
                // Each AC slot takes two characters at positions 4+2i and 5+2i; for example, slot
                // 1 reads positions 6 and 7.
                val v = decode83(hash, 4 + i * 2, 6 + i * 2) ?: return null
                // Splits the value into three base-19 digits, one per channel. Each digit q maps
                // to s = (q-9)/9, so 0 gives -1, 9 gives 0 and 18 gives 1. s is then squared with
                // its sign kept and scaled by maxAc and punch.
                intArrayOf(v / (19 * 19), (v / 19) % 19, v % 19).map { q ->
                    val s = (q - 9) / 9f; s.pow(2f).withSign(s) * maxAc * punch
                }.toFloatArray()
            }
        }
        // The ARGB buffer is row-major: pixel (x, y) sits at x + y * width.
        val pixels = IntArray(width * height)
        for (y in 0 until height) for (x in 0 until width) {
            var r = 0f; var g = 0f; var b = 0f
            // Every pixel sums all nx*ny components, so the work grows as width*height*nx*ny
            // cosine pairs. At x = 0 and y = 0 every basis is 1, and that pixel is the plain sum
            // of all slots.
            for (j in 0 until ny) for (i in 0 until nx) {
                val basis = (cos(PI * x * i / width) * cos(PI * y * j / height)).toFloat()
                val c = colors[i + j * nx]; r += c[0] * basis; g += c[1] * basis; b += c[2] * basis
            }
            // Alpha is fixed at fully opaque, and each channel is shifted into its own byte.
            pixels[x + y * width] = (0xFF shl 24) or (toSrgb(r) shl 16) or (toSrgb(g) shl 8) or toSrgb(b)
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
