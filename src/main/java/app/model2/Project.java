/*
 * Immutable record of a project: its local resource id, its UUID and name, an optional local name
 * and description, whether it is completely synced, which devices are incomplete, and when and by
 * whom it was last updated. It acts as an Item whose value comes from the UUID and as a Titled
 * whose title comes from the name. Both go through wrapper objects built once in the constructor.
 * copy builds a new instance with fresh null checks, and copy$default picks each field from either
 * the current project or the argument according to a bit mask.
 */
package app.model2;

import app.model3.IncompleteDevice;
import app.model3.ResourceId;

import java.time.ZonedDateTime;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Project implements Item, Titled {
    private final ResourceId localId;
    private final String uuid;
    private final String name;
    private final String localName;
    private final String description;
    private final boolean isCompletelySynced;
    private final List incompleteDevices;
    private final ZonedDateTime updatedAt;
    private final String updateBy;
    /**
     * Built from uuid at construction and read only by getItem. It is not part of equality,
     * hashing or toString because it follows from uuid.
     */
    private final SimpleItem uuidWrapper;
    /**
     * Built from name at construction so that getTitle can delegate to it.
     */
    private final NameValue nameWrapper;

    /**
     * localName, description and updateBy may be null. The other five reference parameters throw
     * at once when null.
     */
    public Project(ResourceId localId, String uuid, String name, String localName, String description, boolean isCompletelySynced, List incompleteDevices, ZonedDateTime updatedAt, String updateBy) {
        Intrinsics.checkNotNullParameter(localId, "localId");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(incompleteDevices, "incompleteDevices");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        this.localId = localId;
        this.uuid = uuid;
        this.name = name;
        this.localName = localName;
        this.description = description;
        this.isCompletelySynced = isCompletelySynced;
        this.incompleteDevices = incompleteDevices;
        this.updatedAt = updatedAt;
        this.updateBy = updateBy;
        uuidWrapper = new SimpleItem(uuid);
        nameWrapper = new NameValue(name);
    }

    // Each set bit in mask keeps the current value of the matching field instead of the passed one.
    public static Project copy$default(Project project, ResourceId localId, String uuid, String name, String localName,
            String description, boolean isCompletelySynced, List incompleteDevices, ZonedDateTime updatedAt,
            String updateBy, int mask, Object marker) {
        // Example: mask 0x104 sets bits 4 and 0x100, so the result keeps this project's name and
        // updateBy and takes every other field from the arguments. Mask 0 takes all arguments, and
        // 0x1FF copies the project unchanged. Fields taken from the arguments still pass through
        // copy's null checks.
        return project.copy((mask & 1) != 0 ? project.localId : localId, (mask & 2) != 0 ? project.uuid : uuid,
                (mask & 4) != 0 ? project.name : name, (mask & 8) != 0 ? project.localName : localName,
                (mask & 0x10) != 0 ? project.description : description,
                (mask & 0x20) != 0 ? project.isCompletelySynced : isCompletelySynced,
                (mask & 0x40) != 0 ? project.incompleteDevices : incompleteDevices,
                (mask & 0x80) != 0 ? project.updatedAt : updatedAt, (mask & 0x100) != 0 ? project.updateBy : updateBy);
    }

    /**
     * Every argument is used as given. A caller changing one field either passes the rest from the
     * getters or goes through copy$default with a mask.
     */
    public final Project copy(ResourceId localId, String uuid, String name, String localName, String description,
            boolean isCompletelySynced, List incompleteDevices, ZonedDateTime updatedAt, String updateBy) {
        Intrinsics.checkNotNullParameter(localId, "localId");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(incompleteDevices, "incompleteDevices");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        return new Project(localId, uuid, name, localName, description, isCompletelySynced, incompleteDevices,
                updatedAt, updateBy);
    }

    public final ResourceId getLocalId() {
        return localId;
    }

    public final String getUuid() {
        return uuid;
    }

    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getLocalName() {
        return localName;
    }

    public final boolean isCompletelySynced() {
        return isCompletelySynced;
    }

    public final List<IncompleteDevice> getIncompleteDevices() {
        return incompleteDevices;
    }

    public final ZonedDateTime getUpdatedAt() {
        return updatedAt;
    }

    public final String getUpdateBy() {
        return updateBy;
    }

    @Override
    public String getTitle() {
        // Returns whatever the name wrapper reports as its title rather than reading name
        // directly.
        return nameWrapper.getTitle();
    }

    @Override
    public String getItem() {
        // The wrapper's item is cast back to String, since the wrapper was built from the uuid
        // string.
        return (String) uuidWrapper.getItem();
    }

    /**
     * Compares all nine constructor fields, with nulls equal only to nulls. It ignores the two
     * wrappers because they follow from uuid and name.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Project)) {
            return false;
        }
        Project that = (Project) other;
        if (!Intrinsics.areEqual(localId, that.localId)) {
            return false;
        }
        if (!Intrinsics.areEqual(uuid, that.uuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(localName, that.localName)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, that.description)) {
            return false;
        }
        if (isCompletelySynced != that.isCompletelySynced) {
            return false;
        }
        if (!Intrinsics.areEqual(incompleteDevices, that.incompleteDevices)) {
            return false;
        }
        if (!Intrinsics.areEqual(updatedAt, that.updatedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(updateBy, that.updateBy)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the nine fields in declaration order with factor 31, and a null localName, description
     * or updateBy adds 0. So a project with a null updateBy hashes to exactly 31 times the value
     * built up through updatedAt.
     */
    @Override
    public int hashCode() {
        int idHashCode = localId.hashCode();
        int result = idHashCode * 31;
        int uuidHashCode = uuid.hashCode();
        result += uuidHashCode;
        result *= 31;
        int nameHashCode = name.hashCode();
        result += nameHashCode;
        result *= 31;
        result += localName == null ? 0 : localName.hashCode();
        result *= 31;
        result += description == null ? 0 : description.hashCode();
        result *= 31;
        int isCompletelySyncedHashCode = Boolean.hashCode(isCompletelySynced);
        result += isCompletelySyncedHashCode;
        result *= 31;
        int incompleteDevicesHashCode = incompleteDevices.hashCode();
        result += incompleteDevicesHashCode;
        result *= 31;
        int updatedAtHashCode = updatedAt.hashCode();
        result += updatedAtHashCode;
        result *= 31;
        return result + (updateBy != null ? updateBy.hashCode() : 0);
    }

    public String toString() {
        return
                "Project(localId=" +
                localId +
                ", uuid=" +
                uuid +
                ", name=" +
                name +
                ", localName=" +
                localName +
                ", description=" +
                description +
                ", isCompletelySynced=" +
                isCompletelySynced +
                ", incompleteDevices=" +
                incompleteDevices +
                ", updatedAt=" +
                updatedAt +
                ", updateBy=" +
                updateBy +
                ")";
    }
}
