/*
 * Builds a fragment's root ComposeView whose content follows the view model's state LiveData. The
 * LiveData becomes a flow that is collected while the lifecycle is at least started, and its data
 * is handed to the given composable.
 */
package com.rensabex.talsania.ui.shared.compose.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.rensabex.talsania.ui.common.BaseFragment

fun <T : Any> BaseFragment<T, *>.renderRoot(composable: @Composable (T) -> Unit): ComposeView {
    return ComposeView(requireContext()).apply {
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            // Nothing is drawn while the view model is null, before the first state arrives, or
            // while data is null. The cast to T is unchecked.
            provideViewModel()
                ?.stateLiveData
                ?.asFlow()
                ?.collectAsStateWithLifecycle(initialValue = null)
                ?.value
                ?.data
                ?.let { @Suppress("UNCHECKED_CAST") composable(it as T) }
        }
    }
}
