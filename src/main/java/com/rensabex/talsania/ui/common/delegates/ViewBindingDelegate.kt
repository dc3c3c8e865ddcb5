package com.rensabex.talsania.ui.common.delegates

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Utility extension method to generate a ViewBindingDelegate for the
 * receiving fragment with the provided factory.
 *
 * The onDestroy function defaults to an empty implementation.
 *
 * To use, add a delegate variable to your Fragment like so:
 *
 *     private val binding: ExampleFragmentBinding by viewBinding(ExampleFragmentBinding::bind)
 *
 * Then use this binding object how you normally would once the Fragment's view has been created:
 *
 *     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
 *         binding.name = "Example"
 *     }
 *
 * @param V The type of ViewBinding that this delegate will lazily load.
 * @param viewBindingFactory V bind function for the class.
 * @param onDestroy The function that will be called with the binding
 * when the Fragment's view lifecycle calls onDestroy.
 *
 * @return The delegate that lazily loads the binding for the receiving fragment.
 */
fun <V : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> V,
    onDestroy: (binding: V) -> Unit = {}
): FragmentViewBindingDelegate<V> = FragmentViewBindingDelegate(this, viewBindingFactory, onDestroy)

/**
 * viewBinding under the names the screens call it by.
 */
fun <V : ViewBinding> Fragment.createViewBinding(
    viewBindingFactory: (View) -> V,
    onDestroy: (binding: V) -> Unit = {}
): FragmentViewBindingDelegate<V> = viewBinding(viewBindingFactory, onDestroy)

fun <V : ViewBinding> Fragment.createViewBindingWithDefaults(
    viewBindingFactory: (View) -> V
): FragmentViewBindingDelegate<V> = viewBinding(viewBindingFactory)
