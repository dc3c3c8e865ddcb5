package app.ui.slider;

import android.os.VibrationEffect;
import android.os.Vibrator;

import app.logging.Log2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Helper to distribute haptic feedback through the device.
 *
 * @param vibrator device with vibrator capability.
 */
public final class VibratorHelper {
    private final Vibrator vibrator;

    public VibratorHelper(Vibrator vibrator) {
        Intrinsics.checkNotNullParameter(vibrator, "vibrator");
        this.vibrator = vibrator;
    }

    /**
     * Vibrates once with the default amplitude.
     *
     * @param duration length of the vibration in milliseconds.
     */
    public final void vibrate(long duration) {
        Log2.INSTANCE.log("Vibrate");
        // An amplitude of -1 is the platform default amplitude. Android rejects durations that are
        // not positive.
        this.vibrator.vibrate(VibrationEffect.createOneShot(duration, -1));
    }
}
