/*
 * Forwards show and dismiss to a Debouncer and calls its flush when the activity reaches
 * ON_DESTROY, by registering an annotated observer on the activity at construction.
 */
package app.dialog2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.LifecycleObserver;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityDialogController implements DialogController {
    private final Debouncer delegate;
    private final LifecycleObserver lifecycleObserver;

    public ActivityDialogController(AppCompatActivity activity, Debouncer delegate) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
        LifecycleObserver observer = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onViewDestroy() {
                ActivityDialogController.this.delegate.flush();
            }
        };
        this.lifecycleObserver = observer;
        // Removing before adding keeps the observer from being registered twice; because it is a
        // fresh instance here, only the add takes effect.
        activity.getLifecycle().removeObserver(observer);
        activity.getLifecycle().addObserver(observer);
    }

    @Override
    public void dismiss() {
        this.delegate.dismiss();
    }

    @Override
    public void show() {
        this.delegate.show();
    }
}
