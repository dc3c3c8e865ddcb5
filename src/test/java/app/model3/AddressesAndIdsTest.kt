/*
 * Checks value types of the model: how MacAddress is parsed, compared and formatted, how
 * ZigbeeInstant converts to and from Date, and how EmergencyTestSchedule finds its next test time.
 */
package app.model3

import app.codec.util.parseHexInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.nio.ByteOrder
import java.util.Date
import java.util.TimeZone

class AddressesAndIdsTest {
    @Test
    fun macAddressesParseHexTextAndCompareByContent() {
        // The parser accepts a 0x prefix, colons and either letter case; equality and hash code go
        // by the bytes.
        val mac = MacAddress("0x0A:1B:2c")
        assertEquals(MacAddress(byteArrayOf(0x0A, 0x1B, 0x2C)), mac)
        assertEquals(mac.hashCode(), MacAddress("0a1b2c").hashCode())
        assertEquals("0A:1B:2C", mac.toString())
        assertEquals("0x0A:1B:2C", mac.toHexString(true))
        assertEquals("0A1B2C", mac.toCompactHexString())
        // reversed flips the byte order, so 0A1B2C becomes 2C1B0A.
        assertEquals(MacAddress("2C1B0A"), mac.reversed())
        // The bytes 34 12 read little-endian give 0x1234; read big-endian, they give 0x3412.
        assertEquals(0x1234, MacAddress("3412").parseHexInt(ByteOrder.LITTLE_ENDIAN))
        assertEquals(0x3412, MacAddress("3412").parseHexInt(ByteOrder.BIG_ENDIAN))
    }

    @Test
    fun zigbeeTimeCountsLocalSecondsFromTheYear2000() {
        val zone = TimeZone.getDefault()
        try {
            // The default time zone is changed for this check and restored in finally, so other
            // tests keep the zone they expect.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"))
            val epoch = Date(946_684_800_000L)
            val instant = ZigbeeInstant.fromDate(epoch)
            // In GMT+02:00 this date reads two hours later in local time, so it counts as 7200
            // seconds; toDate takes the shift back off.
            assertEquals(7200u, instant.zigbeeEpochSeconds)
            assertEquals(epoch, instant.toDate())
            // Comparison is unsigned: 0x8000_0000 is later than 10 even though its top bit is set.
            assertTrue(ZigbeeInstant(10u) < ZigbeeInstant(0x8000_0000u))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun emergencyTestsRepeatFromTheirFirstTest() {
        val first = ZigbeeInstant(ZigbeeInstant.now().zigbeeEpochSeconds - 10u * 86_400u)
        val schedule = EmergencyTestSchedule(firstTestInLightLocalTime = first, testInterval = CalendarSpan.Days(7),
            testType = EmergencyTestType2.EmergencyFunction)
        // The first test was 10 days ago and the interval is 7 days. The 7-day mark has already
        // passed, so the next test is at 14 days.
        assertEquals(first.zigbeeEpochSeconds + 14u * 86_400u, schedule.nextTestTime.zigbeeEpochSeconds)
        assertEquals(14.0 * 86_400, CalendarSpan.Weeks(2).toDuration().inWholeSeconds.toDouble(), 0.0)
        try {
            // A function test on a weekly interval is rejected with IllegalArgumentException; the
            // AssertionError below is reached only if the constructor accepts it.
            EmergencyTestSchedule(Date(), CalendarSpan.Weeks(1), EmergencyTestType2.EmergencyFunction)
            throw AssertionError("a function test is scheduled in days")
        } catch (e: IllegalArgumentException) {
        }
        assertFalse(EmergencyTestType2.Registry.all().isEmpty())
    }
}
