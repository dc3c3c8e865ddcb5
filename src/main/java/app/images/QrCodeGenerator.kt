/*
 * Turns a string into a QR code bitmap. loadBitmap asks ZXing for a 2000 by 2000 matrix with the
 * lowest error-correction level, then the private toBitmap extension paints each module black or
 * white into an ARGB_8888 bitmap. A WriterException is logged and yields null instead of a bitmap.
 */
package app.images

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import app.logging.Log2
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

internal class QrCodeGenerator : BitmapLoader {

    override fun loadBitmap(data: String): Bitmap? {
        // Level L spends the least space on redundancy, which leaves the most room for data in a
        // given symbol.
        val hints = hashMapOf(
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.L
        )
        return try {
            val bitMatrix = QRCodeWriter().encode(
                data.toByteArray().toString(Charsets.UTF_8),
                BarcodeFormat.QR_CODE,
                CAMERA_IMAGE_WIDTH,
                CAMERA_IMAGE_HEIGHT,
                hints
            )
            bitMatrix!!.toBitmap()
        } catch (throwable: WriterException) {
            Log2.e(throwable, throwable.localizedMessage)
            null
        }
    }

    private fun BitMatrix.toBitmap(): Bitmap {
        val width = width
        val height = height
        // Pixels are stored row-major, so index = y * width + x; in a 2000-wide matrix, (3, 1)
        // lands at 2003.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The stride equals width to match that row-major layout, with no padding between rows.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    internal companion object {
        private const val CAMERA_IMAGE_WIDTH = 2000
        private const val CAMERA_IMAGE_HEIGHT = 2000
    }
}
