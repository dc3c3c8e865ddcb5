/*
 * Models the scope of a node as a project, zone or group, each identified by exactly one of an id
 * or a name. Zone and group scopes also supply a fixed daylight-area layout, and the project scope
 * has none.
 */
package app.model3

import com.rensabex.talsania.core.data.NodeLayout

sealed class NodeScope : Identifiable {

    data class ProjectScope(
        override val id: String?,
        override val name: String?,
    ) : NodeScope() {
        init {
            // Exactly one of id and name must be non-null: both null or both set throws
            // IllegalArgumentException.
            require(
                (id != null && name == null) || (id == null && name != null)
            )
        }

        override fun toString() = "Project(id=$id, name=$name)"
    }

    data class ZoneScope(
        override val id: String?,
        override val name: String?,
    ) : NodeScope(), LayoutNode {
        init {
            require(
                (id != null && name == null) || (id == null && name != null)
            )
        }

        /**
         * Every zone scope has this same layout, whatever its id or name.
         */
        override val layout = NodeLayout.DAYLIGHT_AREA_IN_ZONE

        override fun toString() = "Zone(id=$id, name=$name)"
    }

    data class GroupScope(
        override val id: String?,
        override val name: String?
    ) : NodeScope(), LayoutNode {
        init {
            require(
                (id != null && name == null) || (id == null && name != null)
            )
        }

        override val layout = NodeLayout.DAYLIGHT_AREA_IN_GROUP

        override fun toString() = "Group(id=$id, name=$name)"
    }

}
