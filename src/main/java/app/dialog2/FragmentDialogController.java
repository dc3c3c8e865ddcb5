/*
 * Works like the activity controller, but flush on the Debouncer is tied to the fragment's view
 * lifecycle. The observer therefore fires at ON_DESTROY of that view rather than of the fragment.
 */
package app.dialog2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.LifecycleObserver;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentDialogController implements DialogController {
    private final Debouncer delegate;
    private final LifecycleObserver lifecycleObserver;

    public FragmentDialogController(Fragment fragment, Debouncer delegate) {
        // getViewLifecycleOwner throws if the fragment has no view yet, so construct this only
        // while the fragment's view exists.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
        // The observer reaches delegate through the enclosing instance, so it keeps this
        // controller reachable while registered.
        LifecycleObserver observer = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onViewDestroy() {
                FragmentDialogController.this.delegate.flush();
            }
        };
        this.lifecycleObserver = observer;
        // The observer is attached through fragment.getViewLifecycleOwner(), not the fragment itself, and the same
        // instance is passed twice.
        fragment.getViewLifecycleOwner().getLifecycle().removeObserver(observer);
        fragment.getViewLifecycleOwner().getLifecycle().addObserver(observer);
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
