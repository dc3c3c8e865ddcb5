package com.rensabex.talsania.ui.common.delegates

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Property delegate to lazily load a ViewBinding class in a Fragment.
 *
 * We wrap the fragment's lifecycle here to ensure that any stored
 * bindings are cleared when the Fragment's View is destroyed.
 *
 * @param V The type of ViewBinding that this delegate will lazily load.
 * @property fragment The Fragment class that we're going to bind to.
 * @property viewBindingFactory V bind function for the class.
 * @property onDestroy The function that will be called with the binding
 * when the Fragment's view lifecycle calls onDestroy.
 */
class FragmentViewBindingDelegate<V : ViewBinding>(
    val fragment: Fragment,
    private val viewBindingFactory: (View) -> V,
    val onDestroy: (binding: V) -> Unit
) {
    private var binding: V? = null

    init {
        // A new view lifecycle can appear each time the view is recreated, so every one registers
        // its own destroy observer.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(
                    fragment
                ) { viewLifecycleOwner ->
                    viewLifecycleOwner.lifecycle.addObserver(
                        object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                // The callback runs before the reference is dropped, so it still
                                // receives the live binding.
                                binding?.let { this@FragmentViewBindingDelegate.onDestroy(it) }
                                // Clearing the binding makes the next view build a fresh one
                                // instead of reusing views that were destroyed.
                                binding = null
                            }
                        }
                    )
                }
            }
        })
    }

    /**
     * Returns a cached binding, or else attempts to load a new one.
     *
     * @param thisRef The fragment whose view is bound.
     * @param property The attempted reference that we are trying to
     * access.
     * @return a cached binding if one was available, or a new one.
     */
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): V {
        // The property is copied into a local value so the null check can smart-cast it.
        val binding = binding
        if (binding != null) {
            return binding
        }

        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // Only DESTROYED is below INITIALIZED, so this rejects just a view lifecycle that has
        // already been destroyed.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
        }

        // requireView throws if the fragment has no view. The result is cached until the view is
        // destroyed.
        return viewBindingFactory(thisRef.requireView()).also { this.binding = it }
    }
}
