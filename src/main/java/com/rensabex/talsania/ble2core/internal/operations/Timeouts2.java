/*
 * Collects fixed values: a default duration, a characteristic id, and two sets of timeouts, one
 * grouped as connection timeouts and one as protocol timeouts. Each holder is a singleton with a
 * private constructor, and its values live in static fields that are set once when its class is
 * first initialized and are then only read through getters. The timeouts are built with
 * DurationKt.toDuration from a count and a DurationUnit and stored as long.
 */
package com.rensabex.talsania.ble2core.internal.operations;

import duration.Duration2;
import duration.DurationKt;

import kotlin.time.DurationUnit;

import app.model3.ConversionsKt;
import app.model3.MacAddress;

public final class Timeouts2 {
    public static final Timeouts2 INSTANCE = new Timeouts2();
    /**
     * Built by ConversionsKt.intToMasterId from 1, not by toDuration like the timeouts below.
     */
    private static final long defaultDuration = ConversionsKt.intToMasterId(1);

    private Timeouts2() {
    }

    public final long getDefaultDuration() {
        return defaultDuration;
    }

    public static final class CharacteristicIds {
        public static final CharacteristicIds INSTANCE = new CharacteristicIds();
        /**
         * Built once by textBytes from a hex literal; getCharacteristicId returns that same object
         * on each call.
         */
        private static final MacAddress characteristicId = ConversionsKt.textBytes("0xFD01");

        private CharacteristicIds() {
        }

        public final MacAddress getCharacteristicId() {
            return characteristicId;
        }
    }

    public static final class ConnectionTimeouts {
        public static final ConnectionTimeouts INSTANCE = new ConnectionTimeouts();
        /**
         * This field and the next have no initializer and are assigned in the static block below,
         * which Java runs after the field initializers above it, in textual order.
         */
        private static final long timeoutInitial;
        private static final long timeoutShort;
        /**
         * Values in this set run from 200 milliseconds (timeoutMillis200) to 15 seconds, which
         * timeoutLong and timeoutWrite both hold.
         */
        private static final long timeoutMedium = DurationKt.toDuration(5, DurationUnit.SECONDS);
        private static final long timeoutRetry = DurationKt.toDuration(3, DurationUnit.SECONDS);
        private static final long timeoutPoll = DurationKt.toDuration(1, DurationUnit.SECONDS);
        private static final long timeoutScan = DurationKt.toDuration(10, DurationUnit.SECONDS);
        private static final long timeoutLong = DurationKt.toDuration(15, DurationUnit.SECONDS);
        private static final long timeoutMillis200 = DurationKt.toDuration(200, DurationUnit.MILLISECONDS);
        private static final long timeoutWrite = DurationKt.toDuration(15, DurationUnit.SECONDS);

        private ConnectionTimeouts() {
        }

        static {
            Duration2.Companion companion = Duration2.INSTANCE;
            DurationUnit durationUnit = DurationUnit.SECONDS;
            // Counted in seconds: 3 for the initial timeout and 1 for the short one, so
            // timeoutShort equals timeoutPoll.
            timeoutInitial = DurationKt.toDuration(3, durationUnit);
            timeoutShort = DurationKt.toDuration(1, durationUnit);
        }

        public final long getTimeoutInitial() {
            return timeoutInitial;
        }

        public final long getTimeoutShort() {
            return timeoutShort;
        }

        public final long getTimeoutMedium() {
            return timeoutMedium;
        }

        public final long getTimeoutRetry() {
            return timeoutRetry;
        }

        public final long getTimeoutPoll() {
            return timeoutPoll;
        }

        public final long getTimeoutScan() {
            return timeoutScan;
        }

        public final long getTimeoutLong() {
            return timeoutLong;
        }

        public final long getTimeoutMillis200() {
            return timeoutMillis200;
        }

        public final long getTimeoutWrite() {
            return timeoutWrite;
        }
    }

    public static final class ProtocolTimeouts {
        public static final ProtocolTimeouts INSTANCE = new ProtocolTimeouts();
        /**
         * Every value in this holder is assigned in the static block below, each counted in
         * seconds.
         */
        private static final long timeoutAck;
        private static final long timeoutReply;
        private static final long timeoutSession;
        private static final long timeoutLongSession;
        private static final long timeoutFastPoll;
        private static final long timeoutSlowPoll;
        private static final long timeoutQuick;
        private static final long timeoutNormal;
        private static final long timeoutExtended;
        private static final long timeoutBackoff;
        private static final long timeoutMaximum;
        private static final long timeoutPing;
        private static final long timeoutDisabled;

        private ProtocolTimeouts() {
        }

        static {
            Duration2.Companion companion = Duration2.INSTANCE;
            DurationUnit durationUnit = DurationUnit.SECONDS;
            // Several pairs share a value: ack and ping are 2 s, reply and quick 3 s, fast and
            // slow poll 5 s, session and normal 10 s, extended and backoff 20 s.
            timeoutAck = DurationKt.toDuration(2, durationUnit);
            timeoutReply = DurationKt.toDuration(3, durationUnit);
            timeoutSession = DurationKt.toDuration(10, durationUnit);
            // The longest value here, 90 seconds, three times timeoutMaximum.
            timeoutLongSession = DurationKt.toDuration(90, durationUnit);
            timeoutFastPoll = DurationKt.toDuration(5, durationUnit);
            timeoutSlowPoll = DurationKt.toDuration(5, durationUnit);
            timeoutQuick = DurationKt.toDuration(3, durationUnit);
            timeoutNormal = DurationKt.toDuration(10, durationUnit);
            timeoutExtended = DurationKt.toDuration(20, durationUnit);
            timeoutBackoff = DurationKt.toDuration(20, durationUnit);
            timeoutMaximum = DurationKt.toDuration(30, durationUnit);
            timeoutPing = DurationKt.toDuration(2, durationUnit);
            // The only value in either set built from a negative count.
            timeoutDisabled = DurationKt.toDuration(-1, durationUnit);
        }

        public final long getTimeoutAck() {
            return timeoutAck;
        }

        public final long getTimeoutReply() {
            return timeoutReply;
        }

        public final long getTimeoutSession() {
            return timeoutSession;
        }

        public final long getTimeoutLongSession() {
            return timeoutLongSession;
        }

        public final long getTimeoutFastPoll() {
            return timeoutFastPoll;
        }

        public final long getTimeoutSlowPoll() {
            return timeoutSlowPoll;
        }

        public final long getTimeoutQuick() {
            return timeoutQuick;
        }

        public final long getTimeoutNormal() {
            return timeoutNormal;
        }

        public final long getTimeoutExtended() {
            return timeoutExtended;
        }

        public final long getTimeoutBackoff() {
            return timeoutBackoff;
        }

        public final long getTimeoutMaximum() {
            return timeoutMaximum;
        }

        public final long getTimeoutDisabled() {
            return timeoutDisabled;
        }
    }
}
