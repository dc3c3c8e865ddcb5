package app.dialog2;

import androidx.appcompat.app.c_2;
import androidx.fragment.app.Fragment;

import yi.k_2;

public abstract class DialogHelper {
    /**
     * Both factories wrap the given Debouncer in a controller whose ON_DESTROY handler flushes it.
     */
    public static final DialogController forActivity(Debouncer debouncer, c_2 activity) {
        k_2.g(debouncer, "<this>");
        k_2.g(activity, "activity");
        return new ActivityDialogController(activity, debouncer);
    }

    public static final DialogController forFragment(Debouncer debouncer, Fragment fragment) {
        k_2.g(debouncer, "<this>");
        k_2.g(fragment, "fragment");
        return new FragmentDialogController(fragment, debouncer);
    }
}
