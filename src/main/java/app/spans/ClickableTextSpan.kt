package app.spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A span that runs onClick when its text is tapped; underlined when asked to be. Its colour
 * stays the one the text already has.
 */
class ClickableTextSpan(
    private val underline: Boolean,
    private val onClick: () -> Unit,
) : ClickableSpan() {
    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = underline
    }
}
