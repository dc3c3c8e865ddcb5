/*
 * Processes the requests held in a queue, with an observer for changes, and returns a list.
 */
package app.requests;

import java.util.List;

import app.model3.ChangeListener;

public interface RequestProcessor {

    public abstract List process(final RequestQueue queue, final ChangeListener observer);
}
