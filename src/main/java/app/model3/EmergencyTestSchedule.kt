/*
 * Describes a recurring emergency test by its first test instant, an interval and a test type, and
 * works out the next due test from the current clock. The first instant is kept both as a
 * ZigbeeInstant and as a Date. The interval is turned into whole seconds, and the next test is the
 * first whole number of intervals after the first test that lies at or after now. Equality,
 * hashing and printing all go through that computed next test, so their results follow the clock
 * at the moment of each call.
 */
package app.model3

import java.util.Date
import kotlin.math.ceil
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/***
 * Schedule of periodic emergency tests. Function tests repeat at an
 * interval given in days, duration tests at an interval given in weeks.
 */
class EmergencyTestSchedule(
        val offset: Long = 0L,
        firstTestInLightLocalTime: ZigbeeInstant,
        val testInterval: CalendarSpan,
        val testType: EmergencyTestType2,
) {
        // @property firstTestDate: Date and time of the first test. Count all periods from that point on.

        val firstTestDate: Date = firstTestInLightLocalTime.toDate()

        /**
         * The checks run after the primary constructor has built the object. A function test needs
         * a Days span and a duration test needs a Weeks span, and a mismatched span throws
         * IllegalArgumentException; the primary constructor does not perform this check.
         */
        constructor(firstTestDate: Date,testInterval: CalendarSpan, testType: EmergencyTestType2):
                this(
                        firstTestInLightLocalTime = ZigbeeInstant.fromDate(firstTestDate),
                        testInterval = testInterval,
                        testType = testType,
                ) {
                if(testType == EmergencyTestType2.EmergencyFunction){
                        if(testInterval !is CalendarSpan.Days)
                                throw IllegalArgumentException("Function test interval needs to be specified in Days, but it was ${testInterval::class.simpleName}.")
                } else if(testType == EmergencyTestType2.EmergencyDuration){
                        if(testInterval !is CalendarSpan.Weeks)
                                throw IllegalArgumentException("Duration test interval needs to be specified in Weeks, but it was ${testInterval::class.simpleName}.")
                }
        }

        /**
         * Holds the same instant that firstTestDate holds as a Date, and nextTestTime counts every
         * period from it.
         */
        val firstTestTime: ZigbeeInstant = firstTestInLightLocalTime

        val nextTestTime: ZigbeeInstant
                get(){
                        // Elapsed seconds are divided by the period and rounded up to whole
                        // periods. With a one-day period of 86,400 s and 100,000 s elapsed, 1.16
                        // rounds up to 2, giving the first test plus 172,800 s; an exact multiple
                        // yields the current second itself.
                        val period = testInterval.toDuration().inWholeSeconds
                        val currentTime = ZigbeeInstant.now().zigbeeEpochSeconds.toLong() - firstTestTime.zigbeeEpochSeconds.toLong()
                        // Elapsed time before the first test is clamped to zero, so until that
                        // point the result is the first test time.
                        val testTime = ceil(currentTime.coerceAtLeast(0).toDouble() / period).toInt() * period + firstTestTime.zigbeeEpochSeconds.toLong()
                        return ZigbeeInstant(testTime.toUInt())
                }

        override fun equals(other: Any?): Boolean {
                // Two schedules match when their next tests fall on the same whole-day count of
                // zigbeeEpochSeconds and their interval and type are equal. For example, 86,399 s
                // is day 0 and 86,400 s is day 1. Offset and time of day are not compared.
                return (other is EmergencyTestSchedule
                        && nextTestTime.zigbeeEpochSeconds.toLong().toDuration(DurationUnit.SECONDS).inWholeDays == other.nextTestTime.zigbeeEpochSeconds.toLong().toDuration(DurationUnit.SECONDS).inWholeDays
                        && testInterval == other.testInterval
                        && testType == other.testType
                        )
        }

        override fun hashCode(): Int {
                var result = testInterval.hashCode()
                result = 31 * result + testType.hashCode()
                // Hashes the same day count that equals compares, so equal schedules hash alike
                // when both are evaluated on the same day.
                result = 31 * result + nextTestTime.zigbeeEpochSeconds.toLong().toDuration(DurationUnit.SECONDS).inWholeDays.hashCode()
                return result
        }

        override fun toString(): String {
                return "EmergencyTestSchedule(testType=$testType,testInterval=$testInterval, nextTestDay=${nextTestTime})"
        }

        companion object ScheduleFactory {
                /**
                 * Each branch calls the primary constructor with values read off the matched type
                 * object, so the interval-kind check in the secondary constructor is not applied
                 * here.
                 */
                fun create(testType: EmergencyTestType2): EmergencyTestSchedule {
                        return when(testType){
                                is EmergencyTestType2.EmergencyFunction -> {
                                        val t = EmergencyTestType2.EmergencyFunction
                                        EmergencyTestSchedule(firstTestInLightLocalTime = t.duration, testInterval = CalendarSpan.Days(t.seconds), testType = t)
                                }
                                is EmergencyTestType2.EmergencyDuration -> {
                                        val t = EmergencyTestType2.EmergencyDuration
                                        EmergencyTestSchedule(firstTestInLightLocalTime = t.duration, testInterval = CalendarSpan.Weeks(t.seconds), testType = t)
                                }
                        }
                }
        }
}
