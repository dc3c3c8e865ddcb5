/*
 * An immutable set of optional profile values built through Builder. Builder sets only
 * serviceUuid, so all other fields built this way stay null. The getters return the fields as
 * stored, without copying the arrays.
 */
package app.ble.device;

import java.util.UUID;

public final class GattProfile {

    public static final class Builder {
        private String deviceName;
        private String name;
        private byte[] extraA;
        private byte[] extraB;
        /**
         * An Integer rather than an int, so null can stand for no value.
         */
        private Integer rangeValue;
        private byte[] valueA;
        private byte[] valueB;
        private UUID txPowerLevel;
        private UUID serviceUuid;
        private UUID serviceData;

        public Builder() {
            super();
        }

        /**
         * Passes name before deviceName, and valueA and valueB before rangeValue, which matches
         * the constructor's parameter order rather than the field order here. Because only
         * serviceUuid has a setter, every other argument is null.
         */
        public GattProfile build() {
            return new GattProfile(this.name, this.deviceName, this.serviceUuid, this.serviceData, this.txPowerLevel, this.valueA, this.valueB, this.rangeValue, this.extraA, this.extraB);
        }

        public Builder setServiceUuid(UUID serviceUuid) {
            this.serviceUuid = serviceUuid;
            return this;
        }
    }
        private final String name;
        private final byte[] extraA;
        private final byte[] extraB;
        private final Integer rangeValue;
        private final String deviceName;
        private final byte[] valueA;
        private final byte[] valueB;
        private final UUID txPowerLevel;
        private final UUID serviceUuid;
        private final UUID serviceData;

    /**
     * The parameter order differs from the field order. The two String parameters sit side by
     * side, as do the three UUID parameters, so swapped arguments of the same type still compile.
     */
    public GattProfile(String name, String deviceName, UUID serviceUuid, UUID serviceData, UUID txPowerLevel, byte[] valueA, byte[] valueB, Integer rangeValue, byte[] extraA, byte[] extraB) {
        super();
        this.name = name;
        this.deviceName = deviceName;
        this.serviceUuid = serviceUuid;
        this.serviceData = serviceData;
        this.txPowerLevel = txPowerLevel;
        this.valueA = valueA;
        this.valueB = valueB;
        this.rangeValue = rangeValue;
        this.extraA = extraA;
        this.extraB = extraB;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getName() {
        return this.name;
    }

    public final byte[] getExtraA() {
        return this.extraA;
    }

    public final byte[] getExtraB() {
        return this.extraB;
    }

    public final Integer getRangeValue() {
        return this.rangeValue;
    }

    public final byte[] getValueA() {
        return this.valueA;
    }

    public final byte[] getValueB() {
        return this.valueB;
    }

    /**
     * The service UUID mask (txPowerLevel field); getServiceDataUuid gives the serviceData UUID.
     */
    public final UUID getServiceUuidMask() {
        return this.txPowerLevel;
    }

    public final UUID getServiceUuid() {
        return this.serviceUuid;
    }

    public final UUID getServiceDataUuid() {
        return this.serviceData;
    }
}
