/*
 * Adapts an AlertDialog to DialogController by passing show and dismiss straight to it, with no
 * state or debouncing of its own.
 */
package app.dialog2;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogWrapper implements DialogController {
    private final AlertDialog dialog;

    public DialogWrapper(AlertDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        this.dialog = dialog;
    }

    @Override
    public void dismiss() {
        this.dialog.dismiss();
    }

    @Override
    public void show() {
        this.dialog.show();
    }
}
