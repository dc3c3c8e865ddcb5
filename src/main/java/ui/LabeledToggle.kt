/*
 * Inflates a row of name and description labels plus a toggle into this layout; properties read
 * and write those views directly.
 */
package ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SwitchRowBinding
import app.extensions2.layoutInflater

class LabeledToggle(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = SwitchRowBinding.inflate(context.layoutInflater, this)

    var componentDescription: CharSequence?
        set(value) {
            binding.lblComponentDescription.text = value
            binding.lblComponentDescription.visibility = if (value.isNullOrBlank()) GONE else VISIBLE
            // The toggle's accessibility text is copied from the name label only here, so set
            // componentName before componentDescription for it to show the current name.
            binding.toggle.contentDescription = componentName
        }
        get() = binding.lblComponentDescription.text

    var componentName: CharSequence?
        set(value) {
            binding.lblComponentName.text = value
            // A blank name hides the label with INVISIBLE, so it keeps its space in the layout,
            // whereas a blank description uses GONE.
            binding.lblComponentName.visibility = if (value.isNullOrBlank()) INVISIBLE else VISIBLE
        }
        get() = binding.lblComponentName.text

    var value: Boolean
        get() = binding.toggle.isChecked
        set(value) {
            binding.toggle.isChecked = value
        }

    fun setOnStateChangeListener(onChange: (Boolean) -> Unit) {
        binding.toggle.setOnCheckedChangeListener { _, isChecked -> onChange(isChecked) }
    }
}
