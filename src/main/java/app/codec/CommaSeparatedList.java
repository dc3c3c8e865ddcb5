/*
 * Cuts a slice out of a string, splits it on commas and gives indexed access to the pieces, with
 * negative indices counting from the end. A piece can be read as text, as bytes from hex digit
 * pairs, or as a long in decimal or Long.decode notation.
 */
package app.codec;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class CommaSeparatedList {
    private final List<String> items;
    private final int size;

    // A non-positive end is taken relative to the end of the input.
    public CommaSeparatedList(String input, int start, int end) {
        Intrinsics.checkNotNullParameter(input, "input");
        // Example: for "a,b,c;" with start 0 and end -1, the slice is "a,b,c". An end of 0 runs to
        // the end of the input.
        String substring = input.substring(start, end <= 0 ? input.length() + end : end);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        // A limit of 0 means no limit, and empty pieces are kept. So "a,,b," yields four items,
        // and an empty slice yields one empty item.
        this.items = CollectionsKt.toList(StringsKt.split(substring, new String[]{","}, false, 0));
        this.size = this.items.size();
    }

    private final boolean isIndexInRange(int index) {
        // With three items, indices 0 to 2 and -3 to -1 pass, while 3 and -4 do not.
        return (index >= 0 && index <= CollectionsKt.getLastIndex(this.items)) || (index < 0 && index + this.items.size() >= 0);
    }

    public final byte[] getBytes(int index) {
        String[] chunks = splitIntoChunks(getItem(index), 2);
        ArrayList arrayList = new ArrayList(chunks.length);
        int length = chunks.length;
        for (int i = 0; i < length; i++) {
            // Each pair is read as hex and narrowed to a byte, so "0aff" gives 10 and -1. An odd
            // length leaves a final one-digit chunk, and text that is not hex throws
            // NumberFormatException.
            arrayList.add((byte) Integer.parseInt(chunks[i], 16));
        }
        return ArraysKt.toByteArray((Byte[]) arrayList.toArray(new Byte[0]));
    }

    public final long getLongDecimal(int index) {
        return Long.parseLong(getItem(index));
    }

    public final long getLongHex(int index) {
        // Long.decode also accepts 0x, # and a leading 0 for octal, so "0x1F" gives 31 and "010"
        // gives 8.
        Long decode = Long.decode(getItem(index));
        Intrinsics.checkNotNullExpressionValue(decode, "decode(...)");
        return decode.longValue();
    }

    // Negative indices count from the end of the list.
    public final String getItem(int index) {
        List list = this.items;
        // An index outside -size to size-1 makes the list throw IndexOutOfBoundsException.
        // getItemOrNull avoids this by checking first.
        return (String) list.get(index < 0 ? index + list.size() : index);
    }

    public final String getItemOrNull(int index) {
        return isIndexInRange(index) ? getItem(index) : null;
    }

    public final int getSize() {
        return this.size;
    }

    public final String[] splitIntoChunks(String message, int chunkSize) {
        Intrinsics.checkNotNullParameter(message, "<this>");
        // This is ceiling division: a length of 5 with a chunk size of 2 gives 3 chunks, and the
        // last one is clipped to one character.
        int count = ((message.length() + chunkSize) - 1) / chunkSize;
        String[] chunks = new String[count];
        for (int i = 0; i < count; i++) {
            int chunkStart = i * chunkSize;
            String substring = message.substring(chunkStart, RangesKt.coerceAtMost((i + 1) * chunkSize, message.length()));
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            chunks[i] = substring;
        }
        return chunks;
    }
}
