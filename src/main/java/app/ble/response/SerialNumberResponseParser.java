/*
 * Builds ZigbeeAddresses from a serial-number reply by taking items 3 and -1 of the
 * comma-separated text as the short and long address. Parsing errors propagate unwrapped.
 */
package app.ble.response;

import app.ble.ByteConverter;

import app.codec.util.TextCodecKt;

import app.core.model.ZigbeeAddresses;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.text.StringsKt;

import app.model3.ConversionsKt;

import app.codec.CommaSeparatedList;

import app.util3.TuplesKt;

public final class SerialNumberResponseParser implements ByteConverter {
    public static final SerialNumberResponseParser instance = new SerialNumberResponseParser();

    private SerialNumberResponseParser() {
    }

    @Override
    public ZigbeeAddresses convert(byte[] raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        CommaSeparatedList result = new CommaSeparatedList(TextCodecKt.toUtf8String(raw), 1, -1);
        Pair addresses = TuplesKt.toPair(result.getItem(3), result.getItem(-1));
        String shortAddressMasked = (String) addresses.component1();
        String longAddressRaw = (String) addresses.component2();
        // Drops everything up to and including the first "S=0x", then anything from the first dot
        // on, leaving the text unchanged where either marker is missing; for example, "S=0x1A2B.5"
        // becomes "1A2B".
        String shortAddressDotted = StringsKt.substringAfter(shortAddressMasked, "S=0x", shortAddressMasked);
        String shortAddressRaw = StringsKt.substringBefore(shortAddressDotted, '.', shortAddressDotted);
        return new ZigbeeAddresses(ConversionsKt.textBytes(shortAddressRaw), ConversionsKt.textToByteString(longAddressRaw));
    }
}
