/*
 * Holds a parameter of one of two kinds: a byte interval or a start time given as a ZigbeeInstant.
 * The interface is sealed, so these two classes are the only kinds and a switch over them can be
 * exhaustive. Both are value classes whose equals, hashCode and toString are built from their
 * single field.
 */
package com.rensabex.talsania.ble2core.internal.operations;

import java.util.Objects;

import app.model3.ZigbeeInstant;

public sealed interface EmergencyTestParameter permits EmergencyTestParameter.IntervalParameter, EmergencyTestParameter.TimeParameter {

    public static final class IntervalParameter implements EmergencyTestParameter {
        private final byte testInterval;

        public IntervalParameter(byte testInterval) {
            this.testInterval = testInterval;
        }

        public final byte getTestInterval() {
            return this.testInterval;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof IntervalParameter) {
                // Compares raw byte values, so two parameters built from the same byte are equal.
                return this.testInterval == ((IntervalParameter) obj).testInterval;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Byte.hashCode(this.testInterval);
        }

        @Override
        public String toString() {
            byte interval = this.testInterval;
            // The byte is widened to int and printed signed, so (byte) 200 prints as -56.
            return "Interval(testInterval=" + ((int) interval) + ")";
        }
    }

    public static final class TimeParameter implements EmergencyTestParameter {
        private final ZigbeeInstant nextTestStartTime;

        public TimeParameter(ZigbeeInstant zigbeeInstant) {
            this.nextTestStartTime = zigbeeInstant;
        }

        public final ZigbeeInstant getNextTestStartTime() {
            return this.nextTestStartTime;
        }

        /** The start time, under the name the pipes read it by. */
        public final ZigbeeInstant getTime() {
            return this.nextTestStartTime;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof TimeParameter) {
                // Objects.equals lets two null start times compare equal.
                return Objects.equals(this.nextTestStartTime, ((TimeParameter) obj).nextTestStartTime);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Requires a non-null start time; a null one throws NullPointerException here.
            return this.nextTestStartTime.hashCode();
        }

        @Override
        public String toString() {
            ZigbeeInstant zigbeeInstant = this.nextTestStartTime;
            return "Time(nextTestStartTime=" + zigbeeInstant + ")";
        }
    }
}
