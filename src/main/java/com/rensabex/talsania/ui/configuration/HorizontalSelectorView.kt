/*
 * Compound view that inflates the horizontal selector layout into itself and exposes setters for a
 * name label, a value label and a horizontal list. Each setter finds its child by id in the
 * inflated layout, so the layout must contain lblComponentName, lblComponentValue and list.
 */
package com.rensabex.talsania.ui.configuration

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensabex.talsania.R
import com.rensabex.talsania.ext.inflate
import lists.SpacingItemDecoration

class HorizontalSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        this.inflate(R.layout.view_selector_horizontal, true)
    }

    fun setComponentName(name: CharSequence) {
        findViewById<TextView>(R.id.lblComponentName).text = name
    }

    fun setComponentValue(value: CharSequence) {
        findViewById<TextView>(R.id.lblComponentValue).text = value
    }

    /**
     * Replaces the layout manager and adapter on each call, but item decorations accumulate: each
     * call adds one more SpacingItemDecoration alongside any already added.
     */
    fun setComponentAdapter(adapter: RecyclerView.Adapter<*>) {
        findViewById<RecyclerView>(R.id.list).run {
            layoutManager = LinearLayoutManager(this@HorizontalSelectorView.context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter

            // getDimensionPixelSize converts the horizontal_spacing_2x dimension to a whole number
            // of pixels for the current display density.
            val margin = this@HorizontalSelectorView.context.resources.getDimensionPixelSize(R.dimen.horizontal_spacing_2x)
            addItemDecoration(SpacingItemDecoration(margin))
        }
    }
}
