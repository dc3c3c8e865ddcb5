/*
 * Extends the Material dialog builder so each dialog it creates is handed to a DialogController
 * before use. show() creates the dialog and passes it through prepareDialog; when a dialog comes
 * back, it copies each standard button's text into that button's content description.
 * buildWithController passes the dialog through prepareDialogForced and returns it without
 * touching the buttons. The controller also supplies the Context, and the int is passed on as the
 * builder's theme resource.
 */
package app.dialog;

import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class ControllerDialogBuilder extends MaterialAlertDialogBuilder {
    private final DialogController dialogController;

    public ControllerDialogBuilder(DialogController dialogController, int i) {
        super(dialogController.getContext(), i);
        Intrinsics.checkNotNullParameter(dialogController, "dialogController");
        this.dialogController = dialogController;
    }

    /**
     * Skips a button index the dialog has no button for, since AlertDialog.getButton returns null
     * in that case.
     */
    private final void setButtonDescriptions(AlertDialog dialog, int i) {
        Button button = dialog.getButton(i);
        if (button != null) {
            button.setContentDescription(button.getText());
        }
    }

    public final AlertDialog buildWithController() {
        DialogController dialogController = this.dialogController;
        AlertDialog dialog = create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        return dialogController.prepareDialogForced(dialog);
    }

    @Override
    public AlertDialog show() {
        DialogController dialogController = this.dialogController;
        AlertDialog dialog = create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        AlertDialog preparedDialog = dialogController.prepareDialog(dialog);
        // prepareDialog may return null; then no button is touched and show() returns null.
        if (preparedDialog != null) {
            // -2, -3 and -1 are the negative, neutral and positive buttons
            Iterator it = CollectionsKt.listOf(-2, -3, -1).iterator();
            while (it.hasNext()) {
                setButtonDescriptions(preparedDialog, ((Number) it.next()).intValue());
            }
        }
        return preparedDialog;
    }
}
