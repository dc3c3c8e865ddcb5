/*
 * Wraps a DeviceCollection in an AutoValidationBatchPipe and returns it as a DeviceCollection, so
 * callers keep the same type.
 */
package validation;

import com.rensabex.talsania.iot.backup.validation.AutoValidationBatchPipe;

import app.model3.DeviceCollection;

import kotlin.jvm.internal.Intrinsics;

public abstract class ValidationPipes {
    public static final DeviceCollection toBatchPipe(DeviceCollection deviceCollection) {
        Intrinsics.checkNotNullParameter(deviceCollection, "<this>");
        return new AutoValidationBatchPipe(deviceCollection);
    }
}
