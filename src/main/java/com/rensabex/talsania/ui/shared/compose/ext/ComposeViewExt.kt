/*
 * Helpers that set a ComposeView's disposal strategy and content. renderNotNull builds on render
 * and collects a flow of nullable state, drawing content only for non-null values.
 */
package com.rensabex.talsania.ui.shared.compose.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.Flow

fun ComposeView.render(
    viewCompositionStrategy: ViewCompositionStrategy,
    content: @Composable () -> Unit,
) {
    setViewCompositionStrategy(viewCompositionStrategy)
    setContent(content)
}

fun <T : Any> ComposeView.renderNotNull(
    viewStateFlow: Flow<T?>,
    viewCompositionStrategy: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
    content: @Composable (T) -> Unit,
) {
    render(viewCompositionStrategy) {
        // The initial null and any later null emission leave the view empty, so content never
        // receives null. Collection pauses when the lifecycle drops below started.
        viewStateFlow
            .collectAsStateWithLifecycle(initialValue = null)
            .value
            ?.let { value ->
                content(value)
            }
    }
}
