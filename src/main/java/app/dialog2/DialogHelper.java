/*
 * Factories that wrap a Debouncer in a controller tied to the lifecycle of an activity or of a
 * fragment's view, so flush runs when that lifecycle is destroyed.
 */
package app.dialog2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class DialogHelper {
    public static final DialogController forActivity(Debouncer debouncer, AppCompatActivity activity) {
        // The name "<this>" marks the Debouncer as the receiver of these helpers.
        Intrinsics.checkNotNullParameter(debouncer, "<this>");
        Intrinsics.checkNotNullParameter(activity, "activity");
        return new ActivityDialogController(activity, debouncer);
    }

    public static final DialogController forFragment(Debouncer debouncer, Fragment fragment) {
        Intrinsics.checkNotNullParameter(debouncer, "<this>");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return new FragmentDialogController(fragment, debouncer);
    }
}
