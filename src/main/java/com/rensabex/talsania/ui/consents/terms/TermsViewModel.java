/*
 * Holds the terms-of-use consent state. onLoad clears the first two state values and derives the
 * third from the read-only flag, setConsent sets the first two to the checkbox value, and
 * onContinue posts Finished only once consent is checked. When no state exists yet, each method
 * starts from a new default TermsOfUseViewState.
 */
package com.rensabex.talsania.ui.consents.terms;

import androidx.annotation.NonNull;

import com.rensabex.talsania.arch.BaseViewModel;

import app.consents.terms.TermsOfUseArgs;
import app.consents.terms.TermsOfUseViewState;
import app.observe.ChangeAwareState;

/**
 * The terms view model
 */
public final class TermsViewModel extends BaseViewModel {
    @NonNull
    private final TermsOfUseArgs args;

    @Override
    public void onLoad() {
        final TermsOfUseViewState state = (TermsOfUseViewState) getCurrentData();
        TermsOfUseViewState showState = state == null
                ? new TermsOfUseViewState()
                : state;

        // Example: read-only args give copy(false, false, false), editable args give copy(false,
        // false, true).
        setData(showState.copy(Boolean.FALSE, Boolean.FALSE, !args.getIsReadOnly()));
    }

    public TermsViewModel(@NonNull final TermsOfUseArgs args) {
        super();
        this.args = args;
    }

    public final void setConsent(final boolean isChecked) {
        final TermsOfUseViewState state = (TermsOfUseViewState) getCurrentData();
        TermsOfUseViewState showState = state == null
                ? new TermsOfUseViewState()
                : state;
        // Both values follow the checkbox, and null is passed as the third argument instead of a
        // value.
        setData(showState.copy(isChecked, isChecked, null));
    }

    public final void openPrivacyNotice() {
        // Posts an OpenUrl event with a fixed privacy notice address; the address is not read from
        // the args.
        postEvent(new TermsEvent.OpenUrl("https://www.company.example/global/legal/privacy/legal-information/privacy-notice"));
    }

    public final void onContinue() {
        final TermsOfUseViewState state = (TermsOfUseViewState) getCurrentData();
        final ChangeAwareState isChecked = state == null ? null : state.isChecked();
        // Nothing is posted when the state is missing, isChecked is null, or its value is false or
        // null.
        if (isChecked != null && Boolean.TRUE.equals(isChecked.getValue())) {
            postEvent(TermsEvent.Finished.INSTANCE);
        }
    }
}
