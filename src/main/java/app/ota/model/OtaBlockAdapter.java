/*
 * Adapts each outgoing block by writing its file offset into a four-byte prefix and trimming the
 * array to prefix plus payload. It reports progress before each block is changed.
 */
package app.ota.model;

import app.ble.ByteTransform;
import app.logging.LoggingExtensionsKt;

import com.rensabex.talsania.core.utils.NumberFunctionsKt;

import java.nio.ByteOrder;

import kotlin.collections.ArraysKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class OtaBlockAdapter implements ByteTransform {
    private final Function1 progress;

    public OtaBlockAdapter(Function1 progress) {
        Intrinsics.checkNotNullParameter(progress, "progress");
        this.progress = progress;
    }

    @Override
    public int getOffset() {
        // The payload begins right after the prefix, so the offset equals the prefix length of
        // four.
        return getLength();
    }

    @Override
    public int getLength() {
        return 4;
    }

    @Override
    public byte[] transform(byte[] block, int blockNumber, int offset, int size) {
        Intrinsics.checkNotNullParameter(block, "block");
        // Progress gets the end position of this payload; offset 40 with size 16 reports 56.
        this.progress.invoke(Integer.valueOf(offset + size));
        // the first four bytes carry the file offset in little-endian order
        ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
        // The block must be at least four bytes long, because the first four indexes are
        // overwritten with the offset bytes.
        byte[] oddBufferInLowerEndian = NumberFunctionsKt.intToBytes(offset, byteOrder);
        block[0] = oddBufferInLowerEndian[0];
        block[1] = oddBufferInLowerEndian[1];
        block[2] = oddBufferInLowerEndian[2];
        block[3] = oddBufferInLowerEndian[3];
        // A block whose length differs from four plus size is copied to exactly that length; a
        // 20-byte block with size 12 becomes 16 bytes.
        if (block.length != getOffset() + size) {
            block = ArraysKt.copyOfRange(block, 0, getOffset() + size);
        }
        String tag = "OTA 📡";
        LoggingExtensionsKt.logDebugTagged(this, tag, "OTA file packet with offset " + offset + ". Adapting block num." + blockNumber + ": " + size + " bytes + " + getOffset() + " bytes overhead = " + block.length + " bytes");
        return block;
    }
}
