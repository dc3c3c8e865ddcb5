/*
 * Addresses a ZCL command to a zone by writing "G=0x" plus the given zone string into its cluster
 * field, replacing what was there.
 */
package com.rensabex.talsania.ble2core.internal.operations;

public final class ZoneAddressTransformation implements CommandTransformation {
    private final String zoneAddress;

    public ZoneAddressTransformation(String zoneAddress) {
        this.zoneAddress = zoneAddress;
    }

    @Override // com.rensabex.talsania.ble2core.internal.operations.CommandTransformation
    public Command transform(Command command) {
        return applyZoneAddress((Command.ZclCommand) command);
    }

    public Command.ZclCommand applyZoneAddress(Command.ZclCommand zclCommand) {
        // The zone string is used as given, with no check or padding: "00A1" gives "G=0x00A1", and
        // a null zone gives "G=0xnull".
        zclCommand.setCluster("G=0x" + this.zoneAddress);
        return zclCommand;
    }
}
