/*
 * An Identifiable that also exposes its NodeLayout.
 */
package app.model3;

import com.rensabex.talsania.core.data.NodeLayout;

public interface LayoutNode extends Identifiable {

    NodeLayout getLayout();
}
