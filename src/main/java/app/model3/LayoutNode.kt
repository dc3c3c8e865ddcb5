/*
 * Adds a NodeLayout to an Identifiable's nullable id and name.
 */
package app.model3

import com.rensabex.talsania.core.data.NodeLayout

interface LayoutNode : Identifiable {
    val layout: NodeLayout
}
