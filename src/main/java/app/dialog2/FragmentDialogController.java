package app.dialog2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.s_2;

import yi.k_2;

public final class FragmentDialogController implements DialogController {
    private final Debouncer delegate;
    private final s_2 lifecycleObserver;

    public FragmentDialogController(Fragment fragment, Debouncer delegate) {
        k_2.g(fragment, "fragment");
        k_2.g(delegate, "delegate");
        this.delegate = delegate;
        // On ON_DESTROY the debouncer is flushed; show and dismiss only forward to it.
        s_2 observer = new s_2() {
            @d0_2(Lifecycle.Event.ON_DESTROY)
            public final void onViewDestroy() {
                FragmentDialogController.this.delegate.flush();
            }
        };
        this.lifecycleObserver = observer;
        // The observer is attached through fragment.a0(), not the fragment itself, and the same
        // instance is passed twice.
        fragment.a0().x().d(observer);
        fragment.a0().x().a(observer);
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
