/*
 * Gives a view its own lifecycle: attachTo creates an owner in CREATED and registers a listener
 * that moves it to STARTED when the view attaches to a window and to DESTROYED when it detaches.
 * Observers added to lifecycle follow these moves, and nothing here ever moves it to RESUMED.
 */
package app.ui.slider

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class AttachedLifecycleOwner : LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Set in init so the registry has left INITIALIZED before any observer can be added.
     */
    init {
        lifecycleRegistry.currentState = (Lifecycle.State.CREATED)
    }

    fun start() {
        lifecycleRegistry.currentState = (Lifecycle.State.STARTED)
    }

    fun destroy() {
        lifecycleRegistry.currentState = (Lifecycle.State.DESTROYED)
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    companion object Factory {
        fun attachTo(view: View): AttachedLifecycleOwner {
            val owner = AttachedLifecycleOwner()
            view.addOnAttachStateChangeListener(
                AttachStateListener(owner))
            return owner
        }

        // Starts the owner when the view is attached and destroys it when detached.
        private class AttachStateListener(
                private val owner: AttachedLifecycleOwner) :
                View.OnAttachStateChangeListener {

            override fun onViewAttachedToWindow(v: View) {
                owner.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                owner.destroy()
            }
        }
    }
}
