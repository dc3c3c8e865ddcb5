/*
 * Immutable value holder for a registration flow's type, email and flow mode, with equals,
 * hashCode and toString built from all three fields.
 */
package app.registration;

import com.rensabex.talsania.ui.registration.RegistrationFlowMode;
import com.rensabex.talsania.ui.registration.Type;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationArgs {

    private final Type type;
    private final String email;
    private final RegistrationFlowMode registrationFlowMode;

    public RegistrationArgs(Type type, String email, RegistrationFlowMode registrationFlowMode) {
        // Each argument is rejected when null, so hashCode, toString and equals below can
        // dereference all three fields without guards.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(registrationFlowMode, "registrationFlowMode");
        this.type = type;
        this.email = email;
        this.registrationFlowMode = registrationFlowMode;
    }

    public final String getEmail() {
        return this.email;
    }

    public final RegistrationFlowMode getRegistrationFlowMode() {
        return this.registrationFlowMode;
    }

    public final Type getType() {
        return this.type;
    }

    public int hashCode() {
        // Folds the fields in the order type, email, mode with the usual 31 multiplier; equal
        // objects get equal hashes because equals checks the same three fields.
        return (((this.type.hashCode() * 31) + this.email.hashCode()) * 31) + this.registrationFlowMode.hashCode();
    }

    public String toString() {
        Type type = this.type;
        String str = this.email;
        RegistrationFlowMode registrationFlowMode = this.registrationFlowMode;
        return "Args(type=" + type + ", email=" + str + ", registrationFlowMode=" + registrationFlowMode + ")";
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegistrationArgs)) {
            return false;
        }
        RegistrationArgs args = (RegistrationArgs) other;
        // type and registrationFlowMode are compared by reference with ==, while email goes
        // through Intrinsics.areEqual; the instanceof check cannot admit a subclass because the
        // class is final.
        return this.type == args.type && Intrinsics.areEqual(this.email, args.email) && this.registrationFlowMode == args.registrationFlowMode;
    }
}
