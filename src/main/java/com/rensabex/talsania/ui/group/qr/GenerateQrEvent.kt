/*
 * Events for the QR screen; the only one carries a generated QR image file.
 */
package com.rensabex.talsania.ui.group.qr

import java.io.File

sealed class GenerateQrEvent {
    class QrFileReady(val qrFile: File) : GenerateQrEvent()
}
