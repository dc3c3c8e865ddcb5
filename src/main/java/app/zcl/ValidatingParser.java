package app.zcl;

import app.schemes.SchemeResolver;

import functions.l_2;

import yi.k_2;

public final class ValidatingParser implements SchemeResolver {
    private final SchemeResolver parser;
    private final l_2 validation;

    public ValidatingParser(SchemeResolver parser, l_2 validation) {
        k_2.g(parser, "parser");
        k_2.g(validation, "validation");
        this.parser = parser;
        this.validation = validation;
    }

    @Override
    public String resolve(String input) {
        k_2.g(input, "input");
        // resolve returns the original input, not the resolved value, which only goes to
        // validation.j.
        this.validation.j(this.parser.resolve(input));
        return input;
    }
}
