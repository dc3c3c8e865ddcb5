/*
 * Holds a license's id, name and text content, all required, with value equality and copies that
 * may replace any of the three. Both the constructor and copy reject a null field, so every
 * instance has all three strings set.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

public final class License {

    private final String content;
    private final String id;
    private final String name;

    public License(String id, String name, String content) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(content, "content");
        this.id = id;
        this.name = name;
        this.content = content;
    }

    /**
     * Mask bits pick which fields come from the source: 1 for id, 2 for name and 4 for content.
     * For example, mask 3 keeps the id and name and uses the passed content, and the copy call
     * then checks all three for null again.
     */
    public static /* synthetic */ License copy$default(License source, String id, String name, String content, int mask, Object unused) {
        if ((mask & 1) != 0) {
            id = source.id;
        }
        if ((mask & 2) != 0) {
            name = source.name;
        }
        if ((mask & 4) != 0) {
            content = source.content;
        }
        return source.copy(id, name, content);
    }

    public final License copy(String id, String name, String content) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(content, "content");
        return new License(id, name, content);
    }

    public final String getContent() {
        return this.content;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof License)) {
            return false;
        }
        License that = (License) other;
        if (!Intrinsics.areEqual(this.id, that.id)
                || !Intrinsics.areEqual(this.name, that.name)
                || !Intrinsics.areEqual(this.content, that.content)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // No null branch is needed here, since the constructor never lets a null field through.
        return (((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + this.content.hashCode();
    }

    public String toString() {
        return "License(id=" + this.id + ", name=" + this.name + ", content=" + this.content + ')';
    }
}
