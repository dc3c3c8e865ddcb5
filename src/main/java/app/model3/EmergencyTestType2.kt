package app.model3

/**
 * Emergency test kinds. Each one supplies a duration instant, a fixed seconds value and a
 * conversion from a count of units.
 */
sealed class EmergencyTestType2 {
    abstract val duration: ZigbeeInstant
    abstract val seconds: Int

    abstract fun toSeconds(amount: Int): Int

    /**
     * Holds the kinds in a fixed order, function first and then duration.
     */
    object Registry {
        fun all(): List<EmergencyTestType2> = listOf(EmergencyFunction, EmergencyDuration)
    }

    companion object {
        /** The kinds in the registry's order, as an enum's values() gives them. */
        fun values(): Array<EmergencyTestType2> = Registry.all().toTypedArray()
    }

    object EmergencyFunction : EmergencyTestType2() {
        /**
         * Computed once when the object is first used. Later calls return the same instant and
         * never recompute it.
         */
        override val duration: ZigbeeInstant = nextSunday()

        /**
         * Equals toSeconds(28), since both convert through CalendarSpan.Days.
         */
        override val seconds: Int = CalendarSpan.Days(28).value

        override fun toSeconds(amount: Int): Int = CalendarSpan.Days(amount).value

        override fun toString() = "EmergencyTestType.Function"
    }

    object EmergencyDuration : EmergencyTestType2() {
        // Computed once when the object is first used and never refreshed afterwards.
        override val duration: ZigbeeInstant = nextMonday()

        // Equals toSeconds(52), since both convert through CalendarSpan.Weeks.
        override val seconds: Int = CalendarSpan.Weeks(52).value

        override fun toSeconds(amount: Int): Int = CalendarSpan.Weeks(amount).value

        override fun toString() = "EmergencyTestType.Duration"
    }
}
