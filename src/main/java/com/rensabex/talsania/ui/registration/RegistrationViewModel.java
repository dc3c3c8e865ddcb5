/*
 * View model that, on its first load, turns the flow mode in its arguments into one navigation
 * event and posts it through postEvent. Args carries an optional email and a required flow mode,
 * with equals, hashCode and toString over both fields. Later onLoad calls post nothing, even if
 * the screen loads again.
 */
package com.rensabex.talsania.ui.registration;

import com.rensabex.talsania.arch.BaseViewModel;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.extensions2.RequireKt;

public final class RegistrationViewModel extends BaseViewModel {
    private final Args args;
    // Ensures the initial navigation event is posted only once.
    private final AtomicBoolean navigationPosted = new AtomicBoolean(false);

    /**
     * The email is nullable, but the email-check and code-verification modes need it, since onLoad
     * passes it through requireValue.
     */
    public static final class Args {
        private final String email;
        private final RegistrationFlowMode registrationFlowMode;

        public Args(String email, RegistrationFlowMode registrationFlowMode) {
            Intrinsics.checkNotNullParameter(registrationFlowMode, "registrationFlowMode");
            this.email = email;
            this.registrationFlowMode = registrationFlowMode;
        }

        public final String getEmail() {
            return this.email;
        }

        public final RegistrationFlowMode getRegistrationFlowMode() {
            return this.registrationFlowMode;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Args)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.email, (Object) ((Args) other).email)) {
                return false;
            }
            if (this.registrationFlowMode != ((Args) other).registrationFlowMode) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            String str = this.email;
            // A null email contributes 0, which matches equals treating two null emails as equal.
            return ((str != null ? str.hashCode() : 0) * 31) + this.registrationFlowMode.hashCode();
        }

        public String toString() {
            return "Args(email=" + this.email + ", registrationFlowMode=" + this.registrationFlowMode + ")";
        }
    }

    public RegistrationViewModel(Args args) {
        Intrinsics.checkNotNullParameter(args, "args");
        this.args = args;
    }

    @Override
    public void onLoad() {
        // compareAndSet flips false to true atomically, so if two threads call onLoad at the same
        // time only one of them posts.
        if (this.navigationPosted.compareAndSet(false, true)) {
            RegistrationEvent event;
            switch (this.args.getRegistrationFlowMode()) {
                // REGISTRATION maps to Dismissed and never reads the email.
                case REGISTRATION:
                    event = RegistrationEvent.Dismissed.INSTANCE;
                    break;
                case CREATE_USER_INFO:
                    event = new RegistrationEvent.ShowEmailCheck((String) RequireKt.requireValue(this.args.getEmail()));
                    break;
                // Both code verification modes share one event and pass the mode along, so the
                // receiver can tell them apart.
                case CODE_VERIFICATION_WITH_NAVIGATION_TO_PROJECTS:
                case CODE_VERIFICATION_FOR_RESULT:
                    event = new RegistrationEvent.NavigateToCodeVerification(this.args.getRegistrationFlowMode(), (String) RequireKt.requireValue(this.args.getEmail()));
                    break;
                default:
                    // Unreachable while every constant has a case; a new RegistrationFlowMode must
                    // get a case here or onLoad throws NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
            }
            postEvent(event);
        }
    }
}
