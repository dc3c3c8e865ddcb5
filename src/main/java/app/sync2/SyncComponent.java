/*
 * Supplies a ChangeListener and takes progress reports as an int named successful.
 */
package app.sync2;

import app.model3.ChangeListener;

public interface SyncComponent {
    ChangeListener getClient();

    void notifyProgress(int successful);
}
