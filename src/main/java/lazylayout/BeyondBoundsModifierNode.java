package lazylayout;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.x0_2;

/**
 * Declares no members of its own; subclasses supply all behaviour.
 */
public abstract class BeyondBoundsModifierNode extends Modifier.Node implements x0_2 {
}
