/*
 * Holds an optional property name reference and a required list of ZCL message strings, with value
 * equality over both fields.
 */
package app.config.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EnumValue2 {
    private final String propertyNameRef;
    private final List zclMessages;

    /**
     * Only the message list is null-checked. propertyNameRef may be null, and hashCode maps that
     * to 0, so a null reference with an empty list hashes to 0 * 31 plus the empty list's hash.
     */
    public EnumValue2(String propertyNameRef, List zclMessages) {
        Intrinsics.checkNotNullParameter(zclMessages, "zclMessages");
        this.propertyNameRef = propertyNameRef;
        this.zclMessages = zclMessages;
    }

    public final String getPropertyNameRef() {
        return this.propertyNameRef;
    }

    public final List<String> getZclMessages() {
        return this.zclMessages;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnumValue2)) {
            return false;
        }
        EnumValue2 enumValue = (EnumValue2) obj;
        if (!Intrinsics.areEqual(this.propertyNameRef, enumValue.propertyNameRef)) {
            return false;
        }
        return Intrinsics.areEqual(this.zclMessages, enumValue.zclMessages);
    }

    public int hashCode() {
        String str = this.propertyNameRef;
        return ((str == null ? 0 : str.hashCode()) * 31) + this.zclMessages.hashCode();
    }

    public String toString() {
        // The label omits the 2 from the class name.
        return "EnumValue(propertyNameRef=" + this.propertyNameRef + ", zclMessages=" + this.zclMessages + ")";
    }
}
