/*
 * Static helpers over NodeTree, DeviceSchemeValues and place types. They select a node's direct
 * children by layout, index scheme properties by key, and map a group or zone to the matching
 * NodeScope parent. The tree lookups look at one level of children only and never descend into
 * grandchildren.
 */
package app.model3;

import com.rensabex.talsania.core.data.NodeLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class NodeTreeUtilsKt {
    public static final List filterByLayout(NodeTree nodeTree, NodeLayout nodeLayout) {
        Intrinsics.checkNotNullParameter(nodeTree, "<this>");
        Intrinsics.checkNotNullParameter(nodeLayout, "nodeLayout");
        Iterable children = nodeTree.getChildren();
        Collection filtered = new ArrayList();
        for (Object child : children) {
            // Layouts are compared with ==. Matching children keep their original order, and the
            // result is an empty list when none match.
            if (((NodeTree) child).getLayout() == nodeLayout) {
                filtered.add(child);
            }
        }
        return (List) filtered;
    }

    public static final Map toNodeMap(DeviceSchemeValues deviceSchemeValues) {
        Intrinsics.checkNotNullParameter(deviceSchemeValues, "<this>");
        Iterable properties = (Iterable) deviceSchemeValues.getData();
        // The list is sized from the input when it is a Collection, and starts at 10 otherwise.
        Collection pairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(properties, 10));
        for (Property property : (Iterable<Property>) properties) {
            pairs.add(TuplesKt.to(property.getKey(), property));
        }
        // When two properties share a key, the later one wins, and the map keeps the iteration
        // order of the data.
        return MapsKt.toMap(pairs);
    }

    public static final NodeScope.GroupScope toGroupParent(Place.Group2 group) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        // Builds the scope from the group's id, whereas toSolnoTixParent uses getKey for a group.
        return new NodeScope.GroupScope(group.getId(), null);
    }

    public static final LayoutNode toSolnoTixParent(DeviceEntity deviceEntity) {
        Intrinsics.checkNotNullParameter(deviceEntity, "<this>");
        if (deviceEntity instanceof Place.Group2) {
            return new NodeScope.GroupScope(deviceEntity.getKey(), null);
        }
        if (deviceEntity instanceof Place.Zone2) {
            return new NodeScope.ZoneScope(deviceEntity.getKey(), null);
        }
        // Any entity other than a Group2 or a Zone2 throws IllegalStateException.
        throw new IllegalStateException(("Daylight area parent can only be a group or a zone").toString());
    }

    public static final NodeTree findNode(NodeTree nodeTree, NodeLayout nodeLayout, String id) {
        Intrinsics.checkNotNullParameter(nodeTree, "<this>");
        Intrinsics.checkNotNullParameter(nodeLayout, "nodeLayout");
        Iterator iterator = nodeTree.getChildren().iterator();
        while (iterator.hasNext()) {
            NodeTree child = (NodeTree) iterator.next();
            // Returns the first match in list order, matching the id with areEqual and the layout
            // by reference. null comes back when no child matches.
            if (Intrinsics.areEqual(child.getId(), id) && child.getLayout() == nodeLayout) {
                return child;
            }
        }
        return null;
    }
}
