/*
 * Abstracts a slider's progress, maximum, dragging and accessibility text, reporting changes
 * through one Listener with optional tracking callbacks.
 */
package com.rensabex.talsania.ui.shared

interface SliderDelegate {
    var progress: Int
    var max: Int
    var isDraggingEnabled: Boolean
    var valueContentDescription: String?
    var listener: Listener?

    class Listener(
        val onProgressChanged: (progress: Int, fromUser: Boolean) -> Unit,
        val onStartTracking: () -> Unit = {},
        val onStopTracking: () -> Unit = {}
    )
}
