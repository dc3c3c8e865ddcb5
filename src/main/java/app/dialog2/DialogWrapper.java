package app.dialog2;

import androidx.appcompat.app.b_2;

import yi.k_2;

/**
 * Forwards show and dismiss straight to the wrapped dialog, holding no other state.
 */
public final class DialogWrapper implements DialogController {
    private final b_2 dialog;

    public DialogWrapper(b_2 dialog) {
        k_2.g(dialog, "dialog");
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
