package com.rensabex.talsania.ui.group.details

import wh.b_2

class EmitEvent(private val model: GroupDetailsViewModel) : (b_2) -> Unit {
    override fun invoke(it: b_2) {
        // The handle goes to the model's composite disposable and is not kept here.
        model.compositeDisposable.d(it)
    }
}
