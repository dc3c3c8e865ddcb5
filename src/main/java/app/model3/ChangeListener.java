/*
 * Callback that receives three int values when something changes.
 */
package app.model3;

public interface ChangeListener {

    void onChanged(int first, int second, int third);
}
