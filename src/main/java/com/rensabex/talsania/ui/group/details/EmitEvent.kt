/*
 * Passes each new Disposable to the view model's compositeDisposable through its d method.
 */
package com.rensabex.talsania.ui.group.details

import io.reactivex.rxjava3.disposables.Disposable

class EmitEvent(private val model: GroupDetailsViewModel) : (Disposable) -> Unit {
    override fun invoke(it: Disposable) {
        model.compositeDisposable.d(it)
    }
}
