/*
 * Immutable value holder for a BLE service identifier, a characteristic identifier and a list of
 * command strings, with equals, hashCode and toString built from all three. None of the fields is
 * null-checked. Each comparison and hash step accepts null: two null fields compare equal, and a
 * null field adds 0 to the running hash.
 */
package app.config.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BleConfiguration {
    private final String bleCharacteristic;
    private final String bleService;
    private final List commands;

    /**
     * The arguments come in as service, then characteristic, which is the reverse of the field
     * declaration order. The list reference is stored as passed, so later changes the caller makes
     * to that list show through getCommands.
     */
    public BleConfiguration(String str, String str2, List list) {
        this.bleService = str;
        this.bleCharacteristic = str2;
        this.commands = list;
    }

    public final String getBleCharacteristic() {
        return this.bleCharacteristic;
    }

    public final String getBleService() {
        return this.bleService;
    }

    public final List<String> getCommands() {
        return this.commands;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BleConfiguration)) {
            return false;
        }
        BleConfiguration bleConfiguration = (BleConfiguration) obj;
        if (!Intrinsics.areEqual(this.bleService, bleConfiguration.bleService)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bleCharacteristic, bleConfiguration.bleCharacteristic)) {
            return false;
        }
        return Intrinsics.areEqual(this.commands, bleConfiguration.commands);
    }

    /**
     * Starts from the service hash, multiplies by 31 and adds the characteristic hash, then
     * repeats for the list. With all three fields null the result is (0 * 31 + 0) * 31 + 0 = 0.
     */
    public int hashCode() {
        String str = this.bleService;
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.bleCharacteristic;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        List list = this.commands;
        return iHashCode2 + (list != null ? list.hashCode() : 0);
    }

    public String toString() {
        return "BleConfiguration(bleService=" + this.bleService + ", bleCharacteristic=" + this.bleCharacteristic + ", commands=" + this.commands + ")";
    }
}
