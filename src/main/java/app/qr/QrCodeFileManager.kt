/*
 * Writes images into the app's external Pictures directory and shares them through a FileProvider
 * URI. Both the PNG and JPEG paths come from createImageFile, which names each file
 * prefix_timestamp plus a suffix.
 */
package app.qr

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import app.extensions2.getAppName
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class QrCodeFileManager(private var appContext: Context) :
    FileUtils {
    companion object

    /**
     * Builds only a path; it does not create the file on disk. For example, prefix "App" and
     * suffix ".jpg" give App_yyyyMMdd_HHmmss.jpg, with the timestamp counted to the second.
     */
    private fun createImageFile(prefix: String, suffix: String): File? {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(Date())
        // getExternalFilesDir can return null when external storage is unavailable.
        val storageDir: File? = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        var image: File? = null
        try {
            image = File(storageDir, "${prefix}_$timeStamp$suffix")
        } catch (e: IOException) {
            Timber.Forest.e(e, "Exception caught when attempting to create temp file")
        }
        return image
    }

    /**
     * The authority string must match the authority of a provider declared in the manifest, or
     * FileProvider throws.
     */
    override fun getUriForFile(file: File): Uri = FileProvider.getUriForFile(
        appContext,
        "com.rensabex.talsania.provider",
        file
    )

    /**
     * suspendCoroutine runs this block right away on the calling thread, so the PNG write blocks
     * that thread. The coroutine resumes either with the file or with an exception.
     */
    override suspend fun saveBitmapAsPng(bitmap: Bitmap): File = suspendCoroutine { continuation ->
        val file = createImageFile("${appContext.getAppName()}_QR", ".png")
        if (file != null) {
            // use closes the stream even if compress throws. The quality value of 100 has no
            // effect for PNG, which is lossless.
            val compressed = FileOutputStream(file).use { outStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream)
            }
            if (compressed) continuation.resume(file)
            else continuation.resumeWithException(Exception("Error compressing Bitmap to PNG."))
        } else {
            continuation.resumeWithException(IOException("Error creating a bitmap file in the storage."))
        }
    }

    /**
     * Returns a path for a JPEG file without creating or writing it.
     */
    override fun createJpegFile(): File? {
        return createImageFile(appContext.getAppName(), ".jpg")
    }
}
