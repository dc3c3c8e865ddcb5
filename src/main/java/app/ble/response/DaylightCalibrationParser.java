/*
 * Turns a daylight-calibration reply into either a normal return or an exception. The UTF-8 text
 * is split by CommaSeparatedList, the last two characters of the item at index -1 are read as a
 * decimal code, and codes 1 to 7 each map to a DaylightCalibrationError reason. convert only
 * delegates to throwOnError and returns Unit, so a caller learns of success only by no exception
 * being thrown.
 */
package app.ble.response;

import app.ble.ByteConverter;

import app.codec.util.TextCodecKt;

import com.rensabex.talsania.ble2core.internal.DaylightCalibrationError;
import com.rensabex.talsania.ble2core.internal.DaylightCalibrationErrorReason;
import com.rensabex.talsania.obdazo.BleError;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.codec.CommaSeparatedList;

import kotlin.ranges.RangesKt;

import kotlin.Unit;

public final class DaylightCalibrationParser implements ByteConverter {
    public static final DaylightCalibrationParser instance = new DaylightCalibrationParser();

    private DaylightCalibrationParser() {
    }

    @Override
    public Object convert(byte[] bytes) {
        throwOnError(bytes);
        return Unit.INSTANCE;
    }

    public void throwOnError(byte[] raw) {
        try {
            Intrinsics.checkNotNullParameter(raw, "raw");
            CommaSeparatedList cleanResponse = new CommaSeparatedList(TextCodecKt.toUtf8String(raw), 1, -1);
            String errorCode = cleanResponse.getItem(-1);
            // Only the final two characters count: an item ending in "...03" gives code 3 and
            // DAYLIGHT_REGULATION_ENABLED. An item shorter than two characters makes the range
            // start negative, and the substring call throws.
            String substring = StringsKt.substring(errorCode, RangesKt.until(errorCode.length() - 2, errorCode.length()));
            long error = Long.parseLong(substring);
            // Code 0 means success and falls through to a normal return.
            if (error != 0) {
                if (error == 1) {
                    throw new DaylightCalibrationError(DaylightCalibrationErrorReason.CANCELLED);
                }
                if (error == 2) {
                    throw new DaylightCalibrationError(DaylightCalibrationErrorReason.DIM_LEVEL_CHANGED);
                }
                if (error == 3) {
                    throw new DaylightCalibrationError(DaylightCalibrationErrorReason.DAYLIGHT_REGULATION_ENABLED);
                }
                if (error == 4) {
                    throw new DaylightCalibrationError(DaylightCalibrationErrorReason.BAD_MEASUREMENT);
                }
                if (error == 5) {
                    throw new DaylightCalibrationError(DaylightCalibrationErrorReason.SETPOINT_MEASUREMENT_TOO_SMALL);
                }
                if (error == 6) {
                    throw new DaylightCalibrationError(DaylightCalibrationErrorReason.SETPOINT_NOT_VALID);
                }
                if (error == 7) {
                    throw new DaylightCalibrationError(DaylightCalibrationErrorReason.TOO_MUCH_VARIATION_IN_MEASUREMENTS);
                }
                // Any other parsed value, such as "-1" or 8, ends here.
                throw new BleError("Unrecognized error response code for daylight calibration.", null);
            }
        } catch (Throwable th) {
            // Every throwable leaves unchanged and unwrapped, including the
            // DaylightCalibrationError thrown just above and a NumberFormatException from a
            // non-numeric tail.
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
