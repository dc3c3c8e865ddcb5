/*
 * Shortcut factories and button helpers for ControllerDialogBuilder. Each factory picks one of two
 * theme resources, resourceIdAlpha or resourceIdBeta, and some add an icon or a custom view. Each
 * returned builder is a ControllerDialogBuilder, so calling show() on it still goes through the
 * controller even where the declared type is the plain Material builder. The button helpers take
 * any builder, attach a label with an empty click listener and return the builder for chaining.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.resources.DimenIds;
import app.resources.SecondaryResourceIds;

import app.binding.LinearTextBinding;

import app.extensions2.ContextKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

public abstract class DialogExtensions {
    public static final MaterialAlertDialogBuilder createIconDialog(DialogController dialogController) {
        Intrinsics.checkNotNullParameter(dialogController, "dialogController");
        // setIcon returns the same builder, so the object handed back is still a
        // ControllerDialogBuilder; cast it, or use createBuilderA, to reach buildWithController.
        MaterialAlertDialogBuilder builder = new ControllerDialogBuilder(dialogController, SecondaryResourceIds.resourceIdAlpha).setIcon(DimenIds.dialogIcon);
        Intrinsics.checkNotNullExpressionValue(builder, "setIcon(...)");
        return builder;
    }

    public static final MaterialAlertDialogBuilder createViewDialog(DialogController dialogController, String str) {
        Intrinsics.checkNotNullParameter(dialogController, "dialogController");
        // The dialog cannot be dismissed by back press or an outside touch, so it must be closed
        // by code or by a button.
        MaterialAlertDialogBuilder builder = new ControllerDialogBuilder(dialogController, SecondaryResourceIds.resourceIdAlpha).setCancelable(false);
        // The view is inflated without a parent from the controller's context; when str is null,
        // the text view keeps whatever text the layout gives it.
        LinearTextBinding binding = LinearTextBinding.inflate(ContextKt.layoutInflater(dialogController.getContext()));
        if (str != null) {
            binding.textView.setText(str);
        }
        MaterialAlertDialogBuilder result = builder.setView(binding.getRoot());
        Intrinsics.checkNotNullExpressionValue(result, "setView(...)");
        return result;
    }

    public static final MaterialAlertDialogBuilder createWarningDialog(DialogController dialogController) {
        Intrinsics.checkNotNullParameter(dialogController, "dialogController");
        // Same as createIconDialog, but with the resourceIdBeta theme.
        MaterialAlertDialogBuilder builder = new ControllerDialogBuilder(dialogController, SecondaryResourceIds.resourceIdBeta).setIcon(DimenIds.dialogIcon);
        Intrinsics.checkNotNullExpressionValue(builder, "setIcon(...)");
        return builder;
    }

    /**
     * Bare builders whose declared type keeps buildWithController reachable without a cast.
     */
    public static final ControllerDialogBuilder createBuilderB(DialogController dialogController) {
        Intrinsics.checkNotNullParameter(dialogController, "dialogController");
        return new ControllerDialogBuilder(dialogController, SecondaryResourceIds.resourceIdBeta);
    }

    public static final ControllerDialogBuilder createBuilderA(DialogController dialogController) {
        Intrinsics.checkNotNullParameter(dialogController, "dialogController");
        return new ControllerDialogBuilder(dialogController, SecondaryResourceIds.resourceIdAlpha);
    }

    public static final AlertDialog.Builder setNegativeButtonDismiss(AlertDialog.Builder builder, int i) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        // The listener does nothing itself; the button still closes the dialog because AlertDialog
        // dismisses on any standard button click.
        AlertDialog.Builder result = builder.setNegativeButton(i, (dialogInterface, i2) -> noOpNegativeListener(dialogInterface, i2));
        Intrinsics.checkNotNullExpressionValue(result, "setNegativeButton(...)");
        return result;
    }

    private static final void noOpNegativeListener(DialogInterface dialogInterface, int i) {
    }

    public static final AlertDialog.Builder setNegativeButtonCancel(AlertDialog.Builder builder, int i) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        // Behaves like setNegativeButtonDismiss; only the empty listener it passes is a different
        // method.
        AlertDialog.Builder result = builder.setNegativeButton(i, (dialogInterface, i2) -> noOpCancelListener(dialogInterface, i2));
        Intrinsics.checkNotNullExpressionValue(result, "setNegativeButton(...)");
        return result;
    }

    private static final void noOpCancelListener(DialogInterface dialogInterface, int i) {
    }

    public static final AlertDialog.Builder setPositiveButtonConfirm(AlertDialog.Builder builder, int i) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        AlertDialog.Builder result = builder.setPositiveButton(i, (dialogInterface, i2) -> noOpPositiveListener(dialogInterface, i2));
        Intrinsics.checkNotNullExpressionValue(result, "setPositiveButton(...)");
        return result;
    }

    /**
     * Takes the label as text rather than as a string resource id, and the text must be non-null.
     */
    public static final AlertDialog.Builder setPositiveButtonText(AlertDialog.Builder builder, CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(charSequence, "text");
        AlertDialog.Builder result = builder.setPositiveButton(charSequence, (dialogInterface, i) -> noOpDefaultListener(dialogInterface, i));
        Intrinsics.checkNotNullExpressionValue(result, "setPositiveButton(...)");
        return result;
    }

    private static final void noOpPositiveListener(DialogInterface dialogInterface, int i) {
    }

    private static final void noOpDefaultListener(DialogInterface dialogInterface, int i) {
    }
}
