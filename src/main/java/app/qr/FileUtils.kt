package app.qr

import android.graphics.Bitmap
import android.net.Uri
import java.io.File

/**
 * Picture files the app writes (QR codes, camera shots for the avatar) and the content URIs it
 * shares them under; QrCodeFileManager does the work.
 */
interface FileUtils {
    fun getUriForFile(file: File): Uri

    suspend fun saveBitmapAsPng(bitmap: Bitmap): File

    fun createJpegFile(): File?
}
