/*
 * Supplies the Context for dialog builders and post-processes each created AlertDialog, normally
 * or forced.
 */
package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public interface DialogController {
    AlertDialog prepareDialog(AlertDialog dialog);

    AlertDialog prepareDialogForced(AlertDialog dialog);

    Context getContext();
}
