package standin.start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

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

/** The Compose views under [root]. */
fun composeRoots(root: View): List<ViewRootForTest> = when (root) {
    is ViewRootForTest -> listOf(root)
    is ViewGroup -> (0 until root.childCount).flatMap { composeRoots(root.getChildAt(it)) }
    else -> emptyList()
}

/** The Compose nodes drawn under [root], unmerged (each text and tag its own node). */
fun composeNodes(root: View): List<SemanticsNode> =
    composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

/** The texts of [node]. */
fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** The Compose nodes under [root] that show [text] or are tagged so. */
fun composeNodes(root: View, text: String): List<SemanticsNode> = composeNodes(root).filter {
    text in texts(it) || it.config.getOrNull(SemanticsProperties.TestTag) == text
}

/** Taps the Compose node under [root] that shows [text] (or is tagged so) and takes a tap, itself or a node around it. */
fun tap(root: View, text: String) {
    val taps = composeNodes(root, text).firstNotNullOfOrNull {
        generateSequence(it) { node -> node.parent }.firstOrNull { node -> SemanticsActions.OnClick in node.config }
    } ?: throw AssertionError("no node that takes a tap shows $text")
    taps.config[SemanticsActions.OnClick].action!!()
}
