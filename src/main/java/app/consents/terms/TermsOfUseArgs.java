/*
 * Immutable value holding one read-only flag. Equality, hash and string form come from that flag
 * alone, so any two instances with the same flag are interchangeable, for example as map keys.
 */
package app.consents.terms;

public final class TermsOfUseArgs {
    private final boolean isReadOnly;

    public TermsOfUseArgs(boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }

    public final boolean getIsReadOnly() {
        return this.isReadOnly;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TermsOfUseArgs)) {
            return false;
        }
        TermsOfUseArgs args = (TermsOfUseArgs) other;
        return this.isReadOnly == args.isReadOnly;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isReadOnly);
    }

    @Override
    public String toString() {
        return "TermsOfUseArgs(isReadOnly=" + this.isReadOnly + ")";
    }
}
