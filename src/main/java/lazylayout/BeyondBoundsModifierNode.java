/*
 * Abstract base for a Compose modifier node that is also a TraversableNode.
 */
package lazylayout;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.TraversableNode;

public abstract class BeyondBoundsModifierNode extends Modifier.Node implements TraversableNode {
}
