// Stands in for the CRM's authenticator (TOTP, RFC 6238) secrets and their QR image.
package stubs.server

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

object Totp {
    private const val B32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"

    fun newSecret(): String { val b = ByteArray(20).also { SecureRandom().nextBytes(it) }; return base32(b) }

    fun base32(b: ByteArray): String {
        val sb = StringBuilder(); var buf = 0; var bits = 0
        for (x in b) { buf = (buf shl 8) or (x.toInt() and 255); bits += 8; while (bits >= 5) { sb.append(B32[(buf shr (bits - 5)) and 31]); bits -= 5 } }
        if (bits > 0) sb.append(B32[(buf shl (5 - bits)) and 31])
        return sb.toString()
    }

    fun unbase32(s: String): ByteArray {
        val out = ByteArrayOutputStream(); var buf = 0; var bits = 0
        for (c in s.uppercase().filter { it in B32 }) { buf = (buf shl 5) or B32.indexOf(c); bits += 5; if (bits >= 8) { out.write((buf shr (bits - 8)) and 255); bits -= 8 } }
        return out.toByteArray()
    }

    /** The 6-digit code of a secret at a time (30 s steps, HMAC-SHA1). */
    @JvmStatic @JvmOverloads fun code(secret: String, timeMs: Long = System.currentTimeMillis()): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(unbase32(secret), "HmacSHA1")) }
        val h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(timeMs / 30000).array())
        val o = h[19].toInt() and 15
        val v = ((h[o].toInt() and 127) shl 24) or ((h[o + 1].toInt() and 255) shl 16) or ((h[o + 2].toInt() and 255) shl 8) or (h[o + 3].toInt() and 255)
        return "%06d".format(v % 1000000)
    }

    /** Accepts the current step and one step either side. */
    fun check(secret: String, code: String, now: Long = System.currentTimeMillis()) = (-1..1).any { code(secret, now + it * 30000L) == code.trim() }

    private fun qr(text: String) = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)

    /** A new secret whose QR image ZXing's detector reads, as the app decodes it (the detector misses about one image in three hundred). */
    fun newReadableSecret(email: String): String = generateSequence { newSecret() }.first { k -> val m = qr(uri(email, k))
        val px = IntArray(m.width * m.height) { if (m[it % m.width, it / m.width]) 0xFF000000.toInt() else -1 }
        runCatching { MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(m.width, m.height, px)))) }.isSuccess }

    fun uri(email: String, secret: String) = "otpauth://totp/Broker:$email?secret=$secret&issuer=Broker"

    /** A data URL of a PNG QR code holding the otpauth URI. */
    fun qrPng(text: String): String {
        val m = qr(text)
        val img = BufferedImage(m.width, m.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until m.width) for (y in 0 until m.height) img.setRGB(x, y, if (m[x, y]) 0 else 0xFFFFFF)
        val bos = ByteArrayOutputStream(); ImageIO.write(img, "png", bos)
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(bos.toByteArray())
    }
}
