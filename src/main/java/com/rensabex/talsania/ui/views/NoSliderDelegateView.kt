/*
 * Acts as a slider with no visible control of its own. It pushes progress, max, content
 * description and the dragging flag out to every registered SliderDelegate. Callbacks from those
 * delegates come back through one shared listener. When any delegate reports a change, this view
 * takes the value and pushes it to all delegates, so they stay in step, then notifies its own
 * listener. A delegate added later gets no current values until the next assignment.
 */
package com.rensabex.talsania.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.resources.ColorIds
import com.rensabex.talsania.ui.shared.SliderDelegate

@Suppress("LeakingThis")
class NoSliderDelegateView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr, defStyleRes), SliderDelegate {

    override var listener: SliderDelegate.Listener? = null

    override var progress: Int = 0
        set(value) {
            field = value
            slaves.forEach {
                it.progress = value
            }
        }

    override var max: Int = 0
        set(value) {
            field = value
            slaves.forEach { it.max = value }
        }

    override var valueContentDescription: String? = null
        set(value) {
            field = value
            slaves.forEach { it.valueContentDescription = value }
        }

    /**
     * Must be initialized before the init block below, because the isDraggingEnabled setter called
     * there iterates this list.
     */
    private val slaves = ArrayList<SliderDelegate>()

    override var isDraggingEnabled = true
        set(value) {
            field = value
            slaves.forEach { it.isDraggingEnabled = value }
        }

    /**
     * A progress change from any delegate is first stored through the progress setter, which
     * pushes it back to every delegate, including the one that reported it. Only then does the
     * outer listener see it. Example: one delegate dragged to 40 sets every delegate to 40, then
     * the listener receives (40, true).
     */
    private val internalListener = SliderDelegate.Listener(
        onProgressChanged = { value, byUser ->
            progress = value
            listener?.onProgressChanged?.invoke(value, byUser)
        },
        onStartTracking = {
            listener?.onStartTracking?.invoke()
        },
        onStopTracking = {
            listener?.onStopTracking?.invoke()
        }
    )

    init {
        // Full parent width, and a fixed height read as a pixel dimension from
        // ColorIds.colorSlotUp.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelSize(ColorIds.colorSlotUp)
        )
        isDraggingEnabled = true
    }

    /**
     * Overwrites any listener the delegate already had. Adding the same delegate twice makes it
     * receive every update twice.
     */
    fun addSlave(slave: SliderDelegate) {
        slaves.add(slave)
        slave.listener = internalListener
    }
}
