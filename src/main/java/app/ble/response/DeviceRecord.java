/*
 * Immutable record of one device's identity and optional capabilities, assembled through the
 * nested Builder. Setters only store their inputs. build checks that uuid, device12nc,
 * bleMacAddress and deviceTag were set, turns the two color temperature bounds into one mired
 * range, and pairs the two energy bounds into DeviceSettings before calling the constructor. Byte
 * arrays are stored and returned as passed, without copying, so later changes to them show through
 * the record.
 */
package app.ble.response;

import com.rensabex.talsania.core.data.ColorTemperatureUnit;

import app.core.model.SignatureBlock;
import kotlin.jvm.internal.Intrinsics;
import app.model3.ColorTemperatureRange;
import app.model3.ConvertibleValue;
import app.model3.DeviceSettings;
import app.model3.Uuid;

public final class DeviceRecord {
    /**
     * Null unless the builder had both energyMinValue and energyMaxValue.
     */
    private final DeviceSettings energyRange;
    /**
     * Holds both bounds in mired, the unit build converts to.
     */
    private final ColorTemperatureRange colorTemperatureRange;
    private final Integer maxLevel;
    /**
     * Required: build and the constructor both reject null here.
     */
    private final byte[] bleMacAddress;
    private final SignatureBlock deviceInfo;
    private final String deviceTag;
    private final String device12nc;
    private final Integer minLevel;
    /**
     * Optional, unlike the MAC address: build passes it on even if setRawData was never called,
     * and the constructor does not check it.
     */
    private final byte[] rawData;
    private final byte[] extraPayload;
    private final Uuid uuid;

    /**
     * Mutable builder whose setters each return this, so they can be chained in any order. Calling
     * a setter again overwrites the earlier value. build reads the current values and can be
     * called more than once.
     */
    public static final class Builder {
        private String device12nc;
        private String deviceTag;
        private byte[] bleMacAddress;
        private byte[] extraPayload;
        private Uuid uuid;
        private byte[] rawData;


        private SignatureBlock deviceInfo;
        /**
         * Kept in whatever unit it was given; build converts it, together with colorTempMax, to
         * mired.
         */
        private ConvertibleValue colorTempMin;
        private ConvertibleValue colorTempMax;
        private Integer minLevel;
        private Integer maxLevel;
        /**
         * Stored as raw doubles and combined with energyMaxValue only in build.
         */
        private Double energyMinValue;
        private Double energyMaxValue;

        public final Builder setExtraPayload(byte[] extraPayload) {
            this.extraPayload = extraPayload;
            return this;
        }

        public final Builder setBleMacAddress(byte[] bleMacAddress) {
            // A null here fails at once, while a MAC address that was never set fails only at
            // build.
            Intrinsics.checkNotNullParameter(bleMacAddress, "value");
            this.bleMacAddress = bleMacAddress;
            return this;
        }

        public final DeviceRecord build() {
            ConvertibleValue colorTempMin = this.colorTempMin;
            ColorTemperatureRange colorTemperatureRange;
            DeviceSettings deviceSettings;
            ConvertibleValue colorTempMax = this.colorTempMax;
            Uuid uuid = this.uuid;
            // The required fields are checked in the order uuid, device12nc, bleMacAddress,
            // deviceTag. The first one missing throws IllegalArgumentException, and all four share
            // the same message, so the message does not name the field.
            if (uuid == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            String device12nc = this.device12nc;
            if (device12nc == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            // Not checked: rawData may legitimately be null in the record.
            byte[] rawData = this.rawData;
            byte[] macAddress = this.bleMacAddress;
            if (macAddress == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            byte[] bleMacAddress = macAddress;
            String tag = this.deviceTag;
            if (tag == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            String deviceTag = tag;
            SignatureBlock signatureBlock = this.deviceInfo;
            // The color temperature range is only set when both bounds are known, expressed in mired.
            if (colorTempMin == null || colorTempMax == null) {
                colorTemperatureRange = null;
            } else {
                ColorTemperatureUnit colorTemperatureUnit = ColorTemperatureUnit.MIRED;
                // Each bound is converted on its own and passed in the order given, with no check
                // that min is not above max. The convertTo results are cast to Number before
                // doubleValue is taken.
                colorTemperatureRange = new ColorTemperatureRange(((Number) colorTempMin.convertTo(colorTemperatureUnit)).doubleValue(), ((Number) colorTempMax.convertTo(colorTemperatureUnit)).doubleValue(), colorTemperatureUnit);
            }
            Integer maxLevel = this.maxLevel;
            Integer minLevel = this.minLevel;
            // As with color temperature, one bound alone gives no range. For example,
            // energyMinValue 0.5 with energyMaxValue unset yields null DeviceSettings.
            Number energyMin = this.energyMinValue;
            if (energyMin == null) {
                deviceSettings = null;
            } else {
                Number energyMax = this.energyMaxValue;
                if (energyMax == null) {
                    deviceSettings = null;
                } else {
                    deviceSettings = new DeviceSettings(energyMin.doubleValue(), energyMax.doubleValue());
                }
            }
            // The argument order must match the constructor. The SignatureBlock lands in
            // deviceInfo, and the DeviceSettings lands in energyRange.
            return new DeviceRecord(uuid, device12nc, rawData, bleMacAddress, deviceTag, signatureBlock, colorTemperatureRange, minLevel, maxLevel, deviceSettings, this.extraPayload);
        }

        public final Builder setEnergyMaxValue(Double d) {
            this.energyMaxValue = d;
            return this;
        }

        public final Builder setDevice12nc(String device12nc) {
            Intrinsics.checkNotNullParameter(device12nc, "device12nc");
            this.device12nc = device12nc;
            return this;
        }

        public final Builder setDeviceTag(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.deviceTag = value;
            return this;
        }

        /**
         * Levels are stored without any range check or min-below-max check.
         */
        public final Builder setMaxLevel(Integer num) {
            this.maxLevel = num;
            return this;
        }

        public final Builder setMinLevel(Integer value) {
            this.minLevel = value;
            return this;
        }

        public final Builder setEnergyMinValue(Double d) {
            this.energyMinValue = d;
            return this;
        }

        public final Builder setRawData(byte[] rawData) {
            Intrinsics.checkNotNullParameter(rawData, "value");
            this.rawData = rawData;
            return this;
        }

        public final Builder setColorTempMax(ConvertibleValue colorTempMax) {
            this.colorTempMax = colorTempMax;
            return this;
        }

        public final Builder setColorTempMin(ConvertibleValue colorTempMin) {
            this.colorTempMin = colorTempMin;
            return this;
        }

        public final Builder setUuid(Uuid uuid) {
            Intrinsics.checkNotNullParameter(uuid, "uuid");
            this.uuid = uuid;
            return this;
        }
    }

    /**
     * Only uuid, device12nc, bleMacAddress and deviceTag are null-checked. Every other parameter
     * may be null.
     */
    public DeviceRecord(Uuid uuid, String device12nc, byte[] rawData, byte[] bleMacAddress, String deviceTag, SignatureBlock signatureBlock, ColorTemperatureRange colorTemperatureRange, Integer minLevel, Integer maxLevel, DeviceSettings deviceSettings, byte[] extraPayload) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(device12nc, "device12nc");
        Intrinsics.checkNotNullParameter(bleMacAddress, "bleMacAddress");
        Intrinsics.checkNotNullParameter(deviceTag, "deviceTag");
        this.uuid = uuid;
        this.device12nc = device12nc;
        this.rawData = rawData;
        this.bleMacAddress = bleMacAddress;
        this.deviceTag = deviceTag;
        this.deviceInfo = signatureBlock;
        this.colorTemperatureRange = colorTemperatureRange;
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
        this.energyRange = deviceSettings;
        this.extraPayload = extraPayload;
    }

    public final byte[] getBleMacAddress() {
        return this.bleMacAddress;
    }

    public final String getDevice12nc() {
        return this.device12nc;
    }

    public final String getDeviceTag() {
        return this.deviceTag;
    }

    public final Integer getMaxLevel() {
        return this.maxLevel;
    }

    public final Integer getMinLevel() {
        return this.minLevel;
    }

    /**
     * Returns the stored array itself, so changes made by a caller alter this record's data.
     */
    public final byte[] getRawData() {
        return this.rawData;
    }

    public final DeviceSettings getEnergyRange() {
        return this.energyRange;
    }

    public final SignatureBlock getDeviceInfo() {
        return this.deviceInfo;
    }

    public final ColorTemperatureRange getColorTemperatureRange() {
        return this.colorTemperatureRange;
    }

    public final Uuid getUuid() {
        return this.uuid;
    }
}
