package com.rensabex.talsania.ui.views

/** [DetailsView.btnDetailsContentDescription] set in the call form the details screens use. */
fun DetailsView.setBtnDetailsContentDescription(value: CharSequence?) {
    btnDetailsContentDescription = value
}
