package standin.start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Whether [view] or a view under it shows [text]. */
fun shows(view: View, text: String): Boolean = when (view) {
    is TextView -> view.text.toString() == text
    is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
    else -> false
}

/** The view under [root] that takes a click and shows [text]. */
fun clickable(root: View, text: String): View? = when {
    root.hasOnClickListeners() && shows(root, text) -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { clickable(root.getChildAt(it), text) }
    else -> null
}
