/*
 * Describes a schedule component by pairing a component type, TIME or INTERVAL, with a role,
 * primary or secondary. Each class picks its attribute id with a switch over the two enum values,
 * while its getEndpoint returns the type's own hex value through the shared helper. So the
 * endpoint depends only on the type, and the attribute id depends on both role and type. The four
 * attribute id literals differ, so each role and type pair has its own.
 */
package com.rensabex.talsania.ble2core.internal.operations;

import kotlin.NoWhenBranchMatchedException;

import app.model3.ConversionsKt;
import app.model3.MacAddress;

public interface EmergencyTestScheduleComponent {
    EmergencyTestScheduleComponentType getComponentType();

    MacAddress getAttributeId();

    public static abstract class EmergencyTestScheduleComponentHelper {
        /**
         * Shared by both classes, so the endpoint of a component is always its type's hex value.
         */
        public static MacAddress hexStringOf(EmergencyTestScheduleComponent emergencyTestScheduleComponent) {
            return emergencyTestScheduleComponent.getComponentType().getHexString();
        }
    }

    public static final class PrimaryScheduleComponent implements EmergencyTestScheduleComponent {
        private final EmergencyTestScheduleComponentType componentType;

        public PrimaryScheduleComponent(EmergencyTestScheduleComponentType emergencyTestScheduleComponentType) {
            this.componentType = emergencyTestScheduleComponentType;
        }

        @Override // com.rensabex.talsania.ble2core.internal.operations.EmergencyTestScheduleComponent
        public EmergencyTestScheduleComponentType getComponentType() {
            return this.componentType;
        }

        @Override // com.rensabex.talsania.ble2core.internal.operations.EmergencyTestScheduleComponent
        public MacAddress getAttributeId() {
            EmergencyTestScheduleComponentType componentType = getComponentType();
            MacAddress hexString;
            // Switching on a null type throws NullPointerException before any branch is tried.
            switch (componentType) {
                case TIME:
                    hexString = ConversionsKt.textBytes("0x04");
                    break;
                case INTERVAL:
                    hexString = ConversionsKt.textBytes("0x06");
                    break;
                default:
                    // Unreachable while the enum has only TIME and INTERVAL; a new constant
                    // without a case lands here and throws at run time.
                    throw new NoWhenBranchMatchedException();
            }
            return hexString;
        }

        /**
         * Not part of the interface, so callers need the concrete class to reach it.
         */
        public MacAddress getEndpoint() {
            return EmergencyTestScheduleComponentHelper.hexStringOf(this);
        }
    }

    public static final class SecondaryScheduleComponent implements EmergencyTestScheduleComponent {
        private final EmergencyTestScheduleComponentType componentType;

        public SecondaryScheduleComponent(EmergencyTestScheduleComponentType emergencyTestScheduleComponentType) {
            this.componentType = emergencyTestScheduleComponentType;
        }

        @Override // com.rensabex.talsania.ble2core.internal.operations.EmergencyTestScheduleComponent
        public EmergencyTestScheduleComponentType getComponentType() {
            return this.componentType;
        }

        @Override // com.rensabex.talsania.ble2core.internal.operations.EmergencyTestScheduleComponent
        public MacAddress getAttributeId() {
            EmergencyTestScheduleComponentType componentType = getComponentType();
            MacAddress hexString;
            switch (componentType) {
                case TIME:
                    // The secondary literals are one below the primary ones for the same type,
                    // e.g. TIME gives "0x03" here and "0x04" in the primary class.
                    hexString = ConversionsKt.textBytes("0x03");
                    break;
                case INTERVAL:
                    hexString = ConversionsKt.textBytes("0x05");
                    break;
                default:
                    // Same guard as in the primary class.
                    throw new NoWhenBranchMatchedException();
            }
            return hexString;
        }

        public MacAddress getEndpoint() {
            return EmergencyTestScheduleComponentHelper.hexStringOf(this);
        }
    }
}
