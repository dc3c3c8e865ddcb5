package com.rensabex.talsania.ext

import app.observe.ChangeAwareState
import com.rensabex.talsania.arch.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Emits the value held by each state wrapper, which may be null.
 */
fun BaseViewModel.viewStateFlow() =
    stateLiveData.toFlow().map { it.data }

/**
 * Emits null when either the view state or the mapper's result is null.
 */
fun BaseViewModel.viewSubStateFlow(
    stateMapper: (Any) -> ChangeAwareState<*>?,
): Flow<Any?> {
    return viewStateFlow()
        .map { viewState ->
            viewState?.let { stateMapper(it)?.value }
        }
}

/**
 * The form the light details screen calls: the view model, and a field of its own state type.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("viewSubStateFlowOf")
fun <S, T> viewSubStateFlow(viewModel: BaseViewModel, stateMapper: (S) -> ChangeAwareState<T>?): Flow<T?> =
    viewModel.viewSubStateFlow { stateMapper(it as S) }.map { it as T? }
