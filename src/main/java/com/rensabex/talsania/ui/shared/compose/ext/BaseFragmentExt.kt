package com.rensabex.talsania.ui.shared.compose.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.rensabex.talsania.ui.common.BaseFragment

/**
 * Renders nothing while the view model, its state or that state's data is null. Content appears
 * once non-null data has been observed.
 */
fun <T : Any> BaseFragment<*>.renderRoot(composable: @Composable (T) -> Unit): ComposeView {
    return ComposeView(requireContext()).apply {
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            viewModel
                ?.stateLiveData
                ?.observeAsState()
                ?.value
                ?.data
                ?.let { composable(it) }
        }
    }
}
