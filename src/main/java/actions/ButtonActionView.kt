package actions

import android.content.Context
import androidx.appcompat.widget.AppCompatButton

/** A configuration item's action button, labelled with the component's name. */
class ButtonActionView(context: Context) : AppCompatButton(context) {
    var componentName: CharSequence?
        get() = text
        set(value) {
            text = value
        }
}
