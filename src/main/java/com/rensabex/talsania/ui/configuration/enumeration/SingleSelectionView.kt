/*
 * Shows a vertical single-choice list with one LabeledCheckBox row for each SelectionItem.
 * Assigning options rebuilds every row. When a row's state changes, all checked rows are cleared,
 * the row gets its new state and writes it back to its item. The item is reported only when it
 * becomes selected.
 */
package com.rensabex.talsania.ui.configuration.enumeration

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import app.selection.LabeledCheckBox
import app.selection.SelectionItem

class SingleSelectionView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    var options: List<SelectionItem> = emptyList()
        set(value) {
            field = value
            // Old rows are dropped so the view holds rows for the current list only. An empty list
            // leaves the view empty.
            removeAllViews()
            value.forEach { option ->
                val checkBox = LabeledCheckBox(context).apply {
                    componentName = option.name
                    this.value = option.isSelected
                    label = option.label
                    buttonRadioContentDescription = option.contentDescription
                    setOnStateChangeListener {
                        // Only one option can be selected at a time, so clear all others first.
                        this@SingleSelectionView.children.forEach { view ->
                            if (view is LabeledCheckBox && view.value)
                                view.value = false
                        }
                        // The loop above also unchecks this row when it was checked, so its new
                        // state has to be set again after the loop.
                        this.value = it

                        option.isSelected = it
                        // Unchecking a row reports nothing, so the listener only ever receives
                        // newly selected items.
                        if (it)
                            this@SingleSelectionView.onStateChangeListener(option)
                    }
                }

                addView(checkBox, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
        }

    /**
     * Defaults to a no-op, so selections made before a listener is assigned are not reported.
     */
    var onStateChangeListener: (SelectionItem) -> Unit = {}
}
