/*
 * Immutable contributor record: a required email, an optional avatar and a flag for whether it can
 * be removed. equals and hashCode cover all three fields. So two contributors with the same email
 * but a different avatar or flag are distinct.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class Contributor {
    private final String avatar;
    private final String email;
    private final boolean isRemovable;

    /**
     * Only the email is null-checked; a null avatar is kept and handled in equals, hashCode and
     * toString.
     */
    public Contributor(String email2, String avatar2, boolean isRemovable2) {
        Intrinsics.checkNotNullParameter(email2, "email");
        this.email = email2;
        this.avatar = avatar2;
        this.isRemovable = isRemovable2;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getEmail() {
        return this.email;
    }

    public final boolean isRemovable() {
        return this.isRemovable;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Contributor)) {
            return false;
        }
        Contributor contributor = (Contributor) other;
        return !Intrinsics.areEqual(this.email, contributor.email) ? false : Intrinsics.areEqual(this.avatar, contributor.avatar) ? this.isRemovable == contributor.isRemovable : false;
    }

    @Override
    public int hashCode() {
        // A null avatar adds 0, and the removable flag then adds 1231 for true or 1237 for false.
        int hashCode = ((this.email.hashCode() * 31) + (this.avatar == null ? 0 : this.avatar.hashCode())) * 31;
        boolean z = this.isRemovable;
        return hashCode + Boolean.hashCode(z);
    }

    @Override
    public String toString() {
        String str = this.email;
        String str2 = this.avatar;
        boolean z = this.isRemovable;
        return "Contributor(email=" + str + ", avatar=" + str2 + ", isRemovable=" + z + ")";
    }
}
