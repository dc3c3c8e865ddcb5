/*
 * Defines two fixed emergency test kinds, each a singleton with a ZigbeeInstant taken from
 * ConversionsKt, a stored seconds value and a conversion of a count through a CalendarSpan unit.
 * TypeRegistry lists both kinds in a fixed order, function first, and the interface field Registry
 * points at its one instance. Reading the registry list loads both singleton classes, whose static
 * setup runs once per class.
 */
package app.model3;

import java.util.List;

import kotlin.collections.CollectionsKt;

public interface EmergencyTestType2 {

    public static final TypeRegistry Registry = TypeRegistry.instance;

    ZigbeeInstant getDuration();

    int getSeconds();

    int toSeconds(int amount);

    public final class TypeRegistry {
        static final TypeRegistry instance = new TypeRegistry();
        /**
         * Built once in the static block below. It holds the same INSTANCE objects that callers
         * can reach directly, so identity comparisons against them work.
         */
        private static final List types;

        static {
            EmergencyFunction emergencyFunction = EmergencyFunction.INSTANCE;
            EmergencyDuration emergencyDuration = EmergencyDuration.INSTANCE;
            types = CollectionsKt.listOf(new EmergencyTestType2[]{emergencyFunction, emergencyDuration});
        }

        private TypeRegistry() {
        }

        public final List getTypes() {
            return types;
        }
    }


    public final class EmergencyFunction implements EmergencyTestType2 {
        public static final EmergencyFunction INSTANCE;
        private static final ZigbeeInstant duration;
        /**
         * Set from CalendarSpan.Days for 28, which is the same value toSeconds(28) returns for
         * this kind.
         */
        private static final int seconds = CalendarSpan.Days.unwrap(28);

        static {
            EmergencyFunction emergencyFunction = new EmergencyFunction();
            INSTANCE = emergencyFunction;
            // Fetched once when the class loads, then returned unchanged by every getDuration
            // call.
            duration = ConversionsKt.nextSunday();
        }

        private EmergencyFunction() {
        }

        @Override // app.model3.EmergencyTestType2
        public ZigbeeInstant getDuration() {
            return duration;
        }

        @Override // app.model3.EmergencyTestType2
        public int getSeconds() {
            return seconds;
        }

        @Override // app.model3.EmergencyTestType2
        public int toSeconds(int amount) {
            // Takes any count and passes it through CalendarSpan.Days; the fixed 28 held in
            // seconds plays no part here.
            return CalendarSpan.Days.unwrap(amount);
        }

        public String toString() {
            return "EmergencyTestType.Function";
        }
    }

    public final class EmergencyDuration implements EmergencyTestType2 {
        public static final EmergencyDuration INSTANCE;
        private static final ZigbeeInstant duration;
        private static final int seconds;

        static {
            EmergencyDuration emergencyDuration = new EmergencyDuration();
            INSTANCE = emergencyDuration;
            duration = ConversionsKt.nextMonday();
            // Matches toSeconds(52) for this kind, since both go through CalendarSpan.Weeks.
            seconds = CalendarSpan.Weeks.unwrap(52);
        }

        private EmergencyDuration() {
        }

        @Override // app.model3.EmergencyTestType2
        public ZigbeeInstant getDuration() {
            return duration;
        }

        @Override // app.model3.EmergencyTestType2
        public int getSeconds() {
            return seconds;
        }

        @Override // app.model3.EmergencyTestType2
        public int toSeconds(int amount) {
            return CalendarSpan.Weeks.unwrap(amount);
        }

        public String toString() {
            return "EmergencyTestType.Duration";
        }
    }
}
