/*
 * A full-width, wrap-content row that inflates a name/value label pair into itself and exposes the
 * two labels' text as properties. Setting either text to null, empty or blank also hides that
 * label with GONE, so an empty row collapses. The value's content description is set on its own
 * and never changes visibility.
 */
package app.configuration.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.ItemPairBinding
import app.extensions2.layoutInflater

class LabeledRow(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Inflated with attachToParent true, so the pair becomes this frame's child; it is declared
     * before init, so it exists before any setter runs.
     */
    private val binding: ItemPairBinding = ItemPairBinding.inflate(
        context.layoutInflater,
        this,
        true
    )

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    var componentName: CharSequence?
        get() = binding.lblComponentName.text
        set(value) {
            binding.lblComponentName.text = value
            binding.lblComponentName.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        }

    var componentValue: CharSequence?
        get() = binding.lblComponentValue.text
        set(value) {
            binding.lblComponentValue.text = value
            binding.lblComponentValue.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        }

    var componentValueContentDescription: CharSequence?
        get() = binding.lblComponentValue.contentDescription
        set(value) {
            binding.lblComponentValue.contentDescription = value
        }
}
