/*
 * Converts emergency test payloads between their hex text form and EmergencyTestResult. A payload
 * holds a little-endian start time in characters 0–7, two characters at 8–9 that the parser skips,
 * the end time in 10–17 and a result code in 18–19; encodeResult writes the same layout.
 * parseResults runs parseAll once for function payloads and once for duration payloads. Payloads
 * that fail to parse are kept rather than aborting the run, and both outcomes are packed into
 * CloudTestResultData.
 */
package com.rensabex.talsania.backup.mapping;

import com.rensabex.talsania.core.ble.LightEmergencyTestResult;
import com.rensabex.talsania.core.utils.NumberFunctionsKt;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import app.codec.util.HexNumbers;
import app.model3.ByteString;
import app.model3.ConversionsKt;
import app.model3.EmergencyTestResult;
import app.model3.EmergencyTestType2;
import app.model3.MacAddress;
import app.model3.ZigbeeInstant;
import kotlin.TuplesKt;
import kotlin.UInt;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class LightEmergencyTestParser {
    /**
     * No state is held; every method is static.
     */
    public static final LightEmergencyTestParser INSTANCE = new LightEmergencyTestParser();

    private LightEmergencyTestParser() {
    }

    private static Pair<List<EmergencyTestResult>, List<String>> parseAll(List<String> payloads,
            EmergencyTestType2 type,
            ByteString lightMacAddress) {
        // Payloads are handled independently: any Throwable, such as one from a too-short string,
        // moves that payload to the failure list and the loop goes on; both lists keep input order
        // and are returned as new lists.
        List successfullyParsed = new ArrayList();
        List failedToParse = new ArrayList();
        for (String payload : payloads) {
            try {
                successfullyParsed.add(INSTANCE.parseResult(payload, type, lightMacAddress));
            } catch (Throwable t) {
                failedToParse.add(payload);
            }
        }
        return TuplesKt.to(CollectionsKt.toList(successfullyParsed),
                CollectionsKt.toList(failedToParse));
    }

    private static long readLittleEndianField(String raw, int offset, int length) {
        // offset and length count characters of the text; the slice goes through
        // ConversionsKt.textBytes and is read as a little-endian number, so a payload too short
        // for the slice throws.
        String substring = raw.substring(offset, offset + length);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        MacAddress textBytes = ConversionsKt.textBytes(substring);
        ByteOrder LITTLE_ENDIAN = ByteOrder.LITTLE_ENDIAN;
        Intrinsics.checkNotNullExpressionValue(LITTLE_ENDIAN, "LITTLE_ENDIAN");
        return HexNumbers.parseHexLong(textBytes, LITTLE_ENDIAN);
    }

    public static EmergencyTestResult parseResult(String rawPayload, EmergencyTestType2 testType,
            ByteString lightMacAddress) {
        Intrinsics.checkNotNullParameter(rawPayload, "rawPayload");
        Intrinsics.checkNotNullParameter(testType, "testType");
        Intrinsics.checkNotNullParameter(lightMacAddress, "lightMacAddress");
        // Timestamps are narrowed to int seconds before ZigbeeInstant.ofEpochSeconds.
        ZigbeeInstant startedAt = ZigbeeInstant.ofEpochSeconds((int) readLittleEndianField(rawPayload, 0, 8));
        ZigbeeInstant endedAt = ZigbeeInstant.ofEpochSeconds((int) readLittleEndianField(rawPayload, 10, 8));
        // The code is matched against each LightEmergencyTestResult's code in enum order; a code
        // that no entry has becomes UNKNOWN rather than an error.
        long resultCode = readLittleEndianField(rawPayload, 18, 2);
        LightEmergencyTestResult testResult = null;
        Iterator iterator = LightEmergencyTestResultEntries.ENTRIES.iterator();
        while (iterator.hasNext()) {
            LightEmergencyTestResult candidate = (LightEmergencyTestResult) iterator.next();
            if (candidate.getCode() == (int) resultCode) {
                testResult = candidate;
                break;
            }
        }
        if (testResult == null) {
            testResult = LightEmergencyTestResult.UNKNOWN;
        }
        return new EmergencyTestResult(0L, lightMacAddress, testType, startedAt, endedAt, testResult);
    }

    public static CloudTestResultData parseResults(List<String> rawFunctionPayloads, List<String> rawDurationPayloads, ByteString lightMacAddress) {
        Intrinsics.checkNotNullParameter(rawFunctionPayloads, "rawFunctionPayloads");
        Intrinsics.checkNotNullParameter(rawDurationPayloads, "rawDurationPayloads");
        Intrinsics.checkNotNullParameter(lightMacAddress, "lightMacAddress");
        EmergencyTestType2.EmergencyFunction emergencyFunction = EmergencyTestType2.EmergencyFunction.INSTANCE;
        Pair functionResults = parseAll(rawFunctionPayloads,
                emergencyFunction, lightMacAddress);
        Pair durationResults = parseAll(rawDurationPayloads,
                EmergencyTestType2.EmergencyDuration.INSTANCE, lightMacAddress);
        // Function results come before duration results in the combined list.
        List testResults = CollectionsKt.plus((Collection) functionResults.getFirst(), (Iterable) durationResults.getFirst());
        return new CloudTestResultData(testResults, (List) functionResults.getSecond(), (List) durationResults.getSecond());
    }

    /**
     * Returns null unless both timestamps are set and the result is one of the completed test
     * results. Otherwise it concatenates the little-endian hex of the start seconds, the literal
     * "02", the end seconds and the result code padded to two hex digits, which parseResult reads
     * back at its offsets.
     */
    public static String encodeResult(EmergencyTestResult result) {
        String str = null;
        Intrinsics.checkNotNullParameter(result, "result");
        ZigbeeInstant startedAt = result.getStartedAt();
        ZigbeeInstant endedAt = result.getEndedAt();
        if (startedAt != null && endedAt != null && LightEmergencyTestResult.Companion.getCompletedTestResults().contains(result.getResult())) {
            String encoded = NumberFunctionsKt.bytesToHex(NumberFunctionsKt.encodeInt(startedAt.getZigbeeEpochSeconds(),
                    ByteOrder.LITTLE_ENDIAN)) + "02" + NumberFunctionsKt.bytesToHex(NumberFunctionsKt.encodeInt(endedAt.getZigbeeEpochSeconds(),
                     ByteOrder.LITTLE_ENDIAN)) + NumberFunctionsKt.intToPaddedHex(result.getResult().getCode(), 2);
            str = encoded;
        }
        return str;
    }

    public abstract static class LightEmergencyTestResultEntries {
        /**
         * Enum entries cached once for the code lookup in parseResult.
         */
        public static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(LightEmergencyTestResult.values());
    }
}
