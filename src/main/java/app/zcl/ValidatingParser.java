/*
 * Wraps another SchemeResolver and runs a validation callback on what it produces, acting as a
 * check step. The validation's own return value is ignored, so only an exception thrown from it
 * can stop a call.
 */
package app.zcl;

import app.schemes.SchemeResolver;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ValidatingParser implements SchemeResolver {
    private final SchemeResolver parser;
    private final Function1 validation;

    public ValidatingParser(SchemeResolver parser, Function1 validation) {
        Intrinsics.checkNotNullParameter(parser, "parser");
        Intrinsics.checkNotNullParameter(validation, "validation");
        this.parser = parser;
        this.validation = validation;
    }

    @Override
    public String resolve(String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        // resolve returns the original input, not the resolved value, which only goes to
        // validation.invoke.
        this.validation.invoke(this.parser.resolve(input));
        return input;
    }
}
