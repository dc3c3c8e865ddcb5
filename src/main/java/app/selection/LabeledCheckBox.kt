/*
 * A ConstraintLayout row inflated from RadioRowBinding that pairs a button with a component name
 * and a label. value reads and writes the button's checked state, and setOnStateChangeListener
 * passes each checked change to a Kotlin callback. The text properties hide their views when the
 * text is null or blank.
 */
package app.selection

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.RadioRowBinding
import app.extensions2.layoutInflater
import app.extensions2.setUniformPadding
import app.resources.ColorIds

class LabeledCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = RadioRowBinding.inflate(context.layoutInflater, this)

    init {
        // Lets a tap anywhere on the row, not only on the button, reach it through toggle.
        setOnClickListener { binding.radioButton.toggle() }
        // The padding is read in pixels from the dimension resource ColorIds.colorSlotT.
        setUniformPadding(resources.getDimensionPixelSize(ColorIds.colorSlotT))
    }

    var value: Boolean
        get() = binding.radioButton.isChecked
        set(value) {
            binding.radioButton.isChecked = value
        }

    var componentName: CharSequence?
        get() = binding.lblComponentName.text
        set(value) {
            binding.lblComponentName.text = value
            binding.lblComponentName.isVisible = !value.isNullOrBlank()
        }

    var label: CharSequence?
        get() = binding.lblLabel.text
        set(value) {
            binding.lblLabel.text = value
            binding.lblLabel.isVisible = !value.isNullOrBlank()
        }

    var buttonRadioContentDescription: CharSequence?
        get() = binding.radioButton.contentDescription
        set(value) {
            binding.radioButton.contentDescription = value
        }

    fun setOnStateChangeListener(onChange: (Boolean) -> Unit) {
        // Each call replaces the listener set before it and hands the callback only the new
        // checked state.
        binding.radioButton.setOnCheckedChangeListener { _, checked -> onChange(checked) }
    }

}
