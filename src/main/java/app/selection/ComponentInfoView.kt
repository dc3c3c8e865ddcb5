/*
 * A ConstraintLayout row inflated from FrameTextBinding3 that shows a component name and a
 * description next to a swappable content view. setContent swaps whatever the content frame holds.
 * The two text properties hide their label whenever the text is null or blank.
 */
package app.selection

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.FrameTextBinding3
import app.extensions2.layoutInflater

class ComponentInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = FrameTextBinding3.inflate(context.layoutInflater, this)

    fun setContent(view: View) {
        // Clearing the frame first keeps at most one content view in it; the new view fills the
        // width and takes its own height.
        binding.contentFrame.removeAllViews()
        binding.contentFrame.addView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    var componentName: CharSequence?
        get() = binding.lblComponentName.text
        set(value) {
            binding.lblComponentName.text = value
            // Hiding the label on null or blank text frees its space in the layout, while the
            // getter still returns whatever text was set.
            binding.lblComponentName.isVisible = !value.isNullOrBlank()
        }

    var componentDescription: CharSequence?
        get() = binding.lblComponentDescription.text
        set(value) {
            binding.lblComponentDescription.text = value
            binding.lblComponentDescription.isVisible = !value.isNullOrBlank()
        }

}
