/*
 * Two-operation contract for showing and dismissing a dialog.
 */
package app.dialog2;

public interface DialogController {
    void dismiss();

    void show();
}
