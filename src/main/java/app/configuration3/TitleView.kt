package app.configuration3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.FrameTextBinding
import app.extensions2.layoutInflater

class TitleView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set, so the layout becomes a child of this view.
     */
    private val binding = FrameTextBinding.inflate(context.layoutInflater, this, true)

    var title: CharSequence?
        get() = binding.label.text
        set(value) {
            binding.label.text = value
            // A null, empty or whitespace-only title hides the whole view with GONE, so it takes
            // no layout space. Any other text shows it.
            visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        }
}
