/*
 * Immutable holder of a Language that may be null. copy builds a new instance rather than changing
 * this one, and equality and hashing depend only on the language.
 */
package app.addlight.state;

import kotlin.jvm.internal.Intrinsics;

public final class UserConfiguration {
    private final Language language;

    public UserConfiguration(Language language) {
        this.language = language;
    }
    public Language getLanguage() {
        return this.language;
    }
    public UserConfiguration copy(Language language) {
        return new UserConfiguration(language);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserConfiguration)) {
            return false;
        }
        UserConfiguration otherConfig = (UserConfiguration)other;
        if (!Intrinsics.areEqual(this.language, otherConfig.language)) return false;
        return true;
    }

    public int hashCode() {
        Language language = this.language;
        // A null language hashes to 0. This matches equals, where Intrinsics.areEqual treats two
        // null languages as equal, so equal configurations always share a hash.
        return language == null ? 0 : language.hashCode();
    }

    public String toString() {
        return "UserConfiguration(language=" + this.language + ")";
    }
}
