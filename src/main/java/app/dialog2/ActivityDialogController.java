package app.dialog2;

import androidx.appcompat.app.c_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.s_2;

import yi.k_2;

public final class ActivityDialogController implements DialogController {
    private final Debouncer delegate;
    /**
     * Kept in a field so the same observer instance is passed to both lifecycle calls below.
     */
    private final s_2 lifecycleObserver;

    public ActivityDialogController(c_2 activity, Debouncer delegate) {
        k_2.g(activity, "activity");
        k_2.g(delegate, "delegate");
        this.delegate = delegate;
        // On ON_DESTROY the debouncer is flushed; show and dismiss only forward to it.
        s_2 observer = new s_2() {
            @d0_2(Lifecycle.Event.ON_DESTROY)
            public final void onViewDestroy() {
                ActivityDialogController.this.delegate.flush();
            }
        };
        this.lifecycleObserver = observer;
        activity.x().d(observer);
        activity.x().a(observer);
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
