/*
 * Runs a ModelValidation on a call in one of two ways: directly on an existing DelegatingCall, or
 * after converting a plain Call with ModelsKt.toDeferred.
 */
package validation;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.DelegatingCall;
import com.rensabex.talsania.core.ModelsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class ValidationExtensions {

    public static final Call applyValidation(DelegatingCall delegatingCall, ModelValidation modelValidation) {
        Intrinsics.checkNotNullParameter(delegatingCall, "<this>");
        Intrinsics.checkNotNullParameter(modelValidation, "validation");
        modelValidation.validate(delegatingCall);
        // Returns the same object it received, now typed as Call.
        return delegatingCall;
    }

    public static final Call applyValidationToModel(Call call, ModelValidation modelValidation) {
        Intrinsics.checkNotNullParameter(call, "<this>");
        Intrinsics.checkNotNullParameter(modelValidation, "validation");
        DelegatingCall delegatingCall = ModelsKt.toDeferred(call);
        modelValidation.validate(delegatingCall);
        // The caller gets the converted DelegatingCall, not the original call, so the validated
        // object is the one returned.
        return delegatingCall;
    }
}
