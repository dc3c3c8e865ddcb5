/*
 * An immutable value that holds one logging flag; equality, hash and text form all come from that
 * flag alone.
 */
package app.config;

public final class AtombleConfiguration {
    private final boolean isLoggingEnabled;

    public AtombleConfiguration(boolean isLoggingEnabled) {
        this.isLoggingEnabled = isLoggingEnabled;
    }

    public final boolean getIsLoggingEnabled() {
        return this.isLoggingEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof AtombleConfiguration) && this.isLoggingEnabled == ((AtombleConfiguration) other).isLoggingEnabled;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal configurations hash
        // alike.
        return Boolean.hashCode(this.isLoggingEnabled);
    }

    @Override
    public String toString() {
        // For a true flag this gives AtombleConfiguration(isLoggingEnabled=true).
        return "AtombleConfiguration(isLoggingEnabled=" + this.isLoggingEnabled + ")";
    }
}
