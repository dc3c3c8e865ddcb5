/*
 * Immutable pair of switches with value-based equals, hashCode and toString, which toBytes packs
 * into a single byte.
 */
package app.qr2;

public final class QrFlags {
    private final boolean isSecurityEnabled;
    private final boolean isTwEnabled;

    /**
     * Argument order is isTwEnabled then isSecurityEnabled, the reverse of the field declarations,
     * so swapping arguments silently swaps meanings.
     */
    public QrFlags(boolean isTwEnabled, boolean isSecurityEnabled) {
        this.isTwEnabled = isTwEnabled;
        this.isSecurityEnabled = isSecurityEnabled;
    }

    public final byte[] toBytes() {
        // Bit 0 carries isTwEnabled and bit 1 carries isSecurityEnabled, for example (true, true)
        // gives 3, (false, true) gives 2 and (false, false) gives 0.
        return new byte[]{(byte) ((this.isTwEnabled ? 1 : 0) | (this.isSecurityEnabled ? 2 : 0))};
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof QrFlags)) {
            return false;
        }
        QrFlags qrFlags = (QrFlags) object;
        if (this.isTwEnabled != qrFlags.isTwEnabled) {
            return false;
        }
        return this.isSecurityEnabled == qrFlags.isSecurityEnabled;
    }

    public int hashCode() {
        return (Boolean.hashCode(this.isTwEnabled) * 31) + Boolean.hashCode(this.isSecurityEnabled);
    }

    public String toString() {
        return "QrFlags(isTwEnabled=" + this.isTwEnabled + ", isSecurityEnabled=" + this.isSecurityEnabled + ")";
    }
}
