/*
 * Keeps the registration arguments for the email-check screen, writes their type into the screen's
 * TypeState on load, and posts a navigation event that carries the same arguments on.
 */
package com.rensabex.talsania.ui.registration.email.check;

import com.rensabex.talsania.arch.BaseViewModel;

import app.registration.RegistrationArgs;

import registration.TypeState;

import kotlin.jvm.internal.Intrinsics;

public final class EmailCheckViewModel extends BaseViewModel {
    private final RegistrationArgs args;

    public EmailCheckViewModel(RegistrationArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");

        this.args = args;
    }

    @Override
    public void onLoad() {
        TypeState current = (TypeState) getCurrentData();
        // A new TypeState is used when no data has been set yet, as on the first load.
        if (current == null) {
            current = new TypeState();
        }

        setData(current.withType(args.getType()));
    }

    public final void navigateNext() {
        postEvent(new CheckEmailEvent.NavigateWithArgs(args));
    }
}
