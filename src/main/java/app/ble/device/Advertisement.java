/*
 * Holds one scanned advertisement as an immutable value. Builder collects the scan fields through
 * chained setters, and build() checks the MAC address, copies the raw bytes and both data maps,
 * and passes everything to the constructor. The instance then offers a few getters and value
 * semantics: equals and hashCode cover the same fifteen fields and leave out both data maps, while
 * toString prints all seventeen. Setters may be called in any order and any number of times; only
 * the last value of each field reaches build().
 */
package app.ble.device;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.MapsKt;

/**
 * Instances come from Builder.build() or from the public constructor. The constructor stores every
 * argument as given, so the copying, the empty fallbacks and the address check happen only on the
 * builder path.
 */
public final class Advertisement {

    /**
     * build() reads the fields without clearing them, so the builder can be reused. A second
     * build() with no setter called in between gives an advertisement equal to the first.
     */
    public final static class Builder {
        /**
         * Numeric fields start at 0 and booleans at false, and build() passes these defaults on
         * for any setter that was never called.
         */
        private int rssi;
        private int txPower;
        private long scanTimestampNanos;
        private int sid;
        private int status;
        private int advertisingInterval;
        private int phy;
        private int secondaryPhy;
        private boolean connectible;
        private boolean legacy;
        /**
         * The only required field; build() throws while it is still null.
         */
        private String macAddress;
        /**
         * May stay null; equals, hashCode and toString all accept a null name.
         */
        private String deviceName;
        private byte[] rawAdvertisementPackage;
        private int type;
        private int flags;
        private Map<Integer, byte[]> manufacturerSpecificData;
        private Map<String, byte[]> serviceSpecificData;

        public Builder() {
            super();
        }

        /**
         * Reads each field into a local, then builds the instance. Example: a builder with only
         * setMacAddress called yields rssi 0, an empty raw array and two empty maps. A builder
         * without a MAC address throws IllegalArgumentException before any copy is made.
         */
        public Advertisement build() {
            int rssi = this.rssi;
            int tx = this.txPower;
            long ts = this.scanTimestampNanos;
            int sid = this.sid;
            int status = this.status;
            int adv = this.advertisingInterval;
            int phy = this.phy;
            int secondaryPhy = this.secondaryPhy;
            boolean connectible = this.connectible;
            boolean legacy = this.legacy;
            String address = this.macAddress;
            // Without this check a null address could reach the instance, and hashCode calls
            // macAddress.hashCode() directly.
            if (address == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            String name = this.deviceName;
            int type = this.type;
            byte[] rawData = this.rawAdvertisementPackage;
            // Copies the array so later writes to the caller's buffer don't change the built
            // advertisement. A null buffer becomes an empty array, so on this path the field is
            // never null.
            byte[] dataCopy = rawData != null ? Arrays.copyOf(rawData, rawData.length) : null;
            if (dataCopy == null) {
                dataCopy = new byte[0];
            }
            int flags = this.flags;
            Map<Integer, byte[]> manufacturer = this.manufacturerSpecificData;
            Map<Integer, byte[]> manufacturerCopy = null;
            // A null manufacturer map is not passed on; MapsKt.emptyMap() supplies the replacement.
            if (manufacturer != null) {
                // toMap copies the entries into a new map, so later puts into the caller's map
                // don't show up here. The byte array values inside are shared, not cloned.
                manufacturerCopy = MapsKt.toMap(manufacturer);
            }
            if (manufacturerCopy == null) {
                manufacturerCopy = MapsKt.emptyMap();
            }
            // Same copy and empty-map fallback as the manufacturer data, here with raw Map types.
            Map serviceData = this.serviceSpecificData;
            Map serviceCopy = null;
            if (serviceData != null) {
                serviceCopy = MapsKt.toMap(serviceData);
            }
            if (serviceCopy == null) {
                serviceCopy = MapsKt.emptyMap();
            }
            // The argument order follows the constructor, where type comes before the raw bytes,
            // unlike the builder's field order.
            return new Advertisement(
                    rssi, tx, ts, sid, status, adv, phy, secondaryPhy,
                    connectible, legacy, address, name, type, dataCopy, flags,
                    manufacturerCopy, serviceCopy
            );
        }

        public Builder setAdvertisingInterval(int interval) {
            this.advertisingInterval = interval;
            return this;
        }

        public Builder setConnectible(boolean connectible) {
            this.connectible = connectible;
            return this;
        }

        public Builder setDeviceName(String name) {
            this.deviceName = name;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setLegacy(boolean legacy) {
            this.legacy = legacy;
            return this;
        }

        public Builder setMacAddress(String address) {
            this.macAddress = address;
            return this;
        }

        public Builder setManufacturerSpecificData(Map<Integer, byte[]> data) {
            this.manufacturerSpecificData = data;
            return this;
        }

        public Builder setPhy(int phy) {
            this.phy = phy;
            return this;
        }

        public Builder setRawAdvertisementPackage(byte[] data) {
            this.rawAdvertisementPackage = data;
            return this;
        }

        public Builder setRssi(int rssi) {
            this.rssi = rssi;
            return this;
        }

        public Builder setScanTimestampNanos(long nanos) {
            this.scanTimestampNanos = nanos;
            return this;
        }

        public Builder setSecondaryPhy(int secondaryPhy) {
            this.secondaryPhy = secondaryPhy;
            return this;
        }

        public Builder setServiceSpecificData(Map<String, byte[]> data) {
            this.serviceSpecificData = data;
            return this;
        }

        public Builder setSid(int sid) {
            this.sid = sid;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setTxPower(int txPower) {
            this.txPower = txPower;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }
    }
        private final int rssi;
        private final int txPower;
        private final long scanTimestampNanos;
        private final int sid;
        private final int status;
        private final int advertisingInterval;
        private final int phy;
        private final int secondaryPhy;
        private final boolean connectible;
        private final boolean legacy;
        private final String macAddress;
        private final String deviceName;
        private final int type;
        /**
         * Never null when the instance was made by Builder.
         */
        private final byte[] rawAdvertisementPackage;
        private final int flags;
        /**
         * Stored, but ignored by equals and hashCode, so two advertisements that differ only in
         * their map data compare equal.
         */
        private final Map manufacturerSpecificData;
        private final Map serviceSpecificData;

        public Advertisement(int rssi, int txPower, long scanTimestampNanos, int sid, int status, int advertisingInterval, int phy, int secondaryPhy, boolean connectible, boolean legacy, String macAddress, String deviceName, int type, byte[] rawAdvertisementPackage, int flags, Map manufacturerSpecificData, Map serviceSpecificData) {
            super();
            this.rssi = rssi;
            this.txPower = txPower;
            this.scanTimestampNanos = scanTimestampNanos;
            this.sid = sid;
            this.status = status;
            this.advertisingInterval = advertisingInterval;
            this.phy = phy;
            this.secondaryPhy = secondaryPhy;
            this.connectible = connectible;
            this.legacy = legacy;
            this.macAddress = macAddress;
            this.deviceName = deviceName;
            this.type = type;
            this.rawAdvertisementPackage = rawAdvertisementPackage;
            this.flags = flags;
            this.manufacturerSpecificData = manufacturerSpecificData;
            this.serviceSpecificData = serviceSpecificData;
        }

        public final String getDeviceName() {
            return this.deviceName;
        }

        public final String getMacAddress() {
            return this.macAddress;
        }

        public final byte[] getRawAdvertisementPackage() {
            return this.rawAdvertisementPackage;
        }

        public final int getRssi() {
            return this.rssi;
        }

        public final long getScanTimestampNanos() {
            return this.scanTimestampNanos;
        }

        /**
         * Compares fields in declaration order and returns at the first difference. Strings go
         * through Objects.equals, so a null deviceName equals only another null, and the raw bytes
         * are compared by content through Arrays.equals. Neither data map is compared.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Advertisement)) {
                return false;
            } else if (this.rssi != ((Advertisement)other).rssi) {
                return false;
            } else if (this.txPower != ((Advertisement)other).txPower) {
                return false;
            } else if (this.scanTimestampNanos != ((Advertisement)other).scanTimestampNanos) {
                return false;
            } else if (this.sid != ((Advertisement)other).sid) {
                return false;
            } else if (this.status != ((Advertisement)other).status) {
                return false;
            } else if (this.advertisingInterval != ((Advertisement)other).advertisingInterval) {
                return false;
            } else if (this.phy != ((Advertisement)other).phy) {
                return false;
            } else if (this.secondaryPhy != ((Advertisement)other).secondaryPhy) {
                return false;
            } else if (this.connectible != ((Advertisement)other).connectible) {
                return false;
            } else if (this.legacy != ((Advertisement)other).legacy) {
                return false;
            } else if (!Objects.equals(this.macAddress, ((Advertisement)other).macAddress)) {
                return false;
            } else if (!Objects.equals(this.deviceName, ((Advertisement)other).deviceName)) {
                return false;
            } else if (this.type != ((Advertisement)other).type) {
                return false;
            } else if (!Arrays.equals(this.rawAdvertisementPackage, ((Advertisement)other).rawAdvertisementPackage)) {
                return false;
            } else {
                return this.flags == ((Advertisement)other).flags;
            }
        }

        /**
         * Folds the same fifteen fields as equals with the multiply-by-31 step, so equal
         * advertisements hash alike. Example: rssi -60 then txPower 4 gives -60 * 31 + 4 = -1856
         * before the timestamp is folded in; int overflow just wraps.
         */
        public int hashCode() {
            int result = this.rssi;
            result = result * 31 + this.txPower;
            result = result * 31 + Long.hashCode(this.scanTimestampNanos);
            result = result * 31 + this.sid;
            result = result * 31 + this.status;
            result = result * 31 + this.advertisingInterval;
            result = result * 31 + this.phy;
            result = result * 31 + this.secondaryPhy;
            result = result * 31 + Boolean.hashCode(this.connectible);
            result = result * 31 + Boolean.hashCode(this.legacy);
            // Needs a non-null address, which build() ensures; a null passed straight to the
            // constructor throws here.
            result = result * 31 + this.macAddress.hashCode();
            String name = this.deviceName;
            // A null name counts as 0. Name and type are folded in one expression, with the same
            // result as two separate steps.
            result = (result * 31 + (name != null ? name.hashCode() : 0)) * 31 + this.type;
            // The trailing multiply by 31 pairs with adding flags on the next line, which is the
            // last step of the same pattern.
            result = (result * 31 + Arrays.hashCode(this.rawAdvertisementPackage)) * 31;
            result += this.flags;
            return result;
        }

        public String toString() {
            int rssi = this.rssi;
            int txPower = this.txPower;
            long scanTimestampNanos = this.scanTimestampNanos;
            int sid = this.sid;
            int status = this.status;
            int advertisingInterval = this.advertisingInterval;
            int phy = this.phy;
            int secondaryPhy = this.secondaryPhy;
            boolean connectible = this.connectible;
            boolean legacy = this.legacy;
            String macAddress = this.macAddress;
            String deviceName = this.deviceName;
            int type = this.type;
            // Arrays.toString prints the bytes as signed decimals, for example [2, 1, 6], instead
            // of the array's identity.
            String rawAdvertisementPackage = Arrays.toString(this.rawAdvertisementPackage);
            int flags = this.flags;
            Map manufacturerSpecificData = this.manufacturerSpecificData;
            Map serviceSpecificData = this.serviceSpecificData;
            // Some labels differ from the field names: txPower prints as tx, and the booleans
            // print as isConnectible and isLegacy. The maps print through their own toString, so
            // their byte array values show as identities rather than contents.
            return "Advertisement(" +
                    "rssi=" + rssi + ", " +
                    "tx=" + txPower +
                    ", scanTimestampNanos=" + scanTimestampNanos +
                    ", sid=" + sid +
                    ", status=" + status +
                    ", advertisingInterval=" + advertisingInterval +
                    ", phy=" + phy +
                    ", secondaryPhy=" + secondaryPhy +
                    ", isConnectible=" + connectible +
                    ", isLegacy=" + legacy +
                    ", macAddress=" + macAddress +
                    ", deviceName=" + deviceName +
                    ", type=" + type +
                    ", rawAdvertisementPackage=" + rawAdvertisementPackage +
                    ", flags=" + flags +
                    ", manufacturerSpecificData=" + manufacturerSpecificData +
                    ", serviceSpecificData=" + serviceSpecificData + ")";
        }


}
