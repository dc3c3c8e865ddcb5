package com.rensabex.talsania.network.parsers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.json.d_2;

/**
 * Runtime-retained qualifier for the List<String> adapter that HeaderValuesSerializer uses.
 */
@d_2
@Retention(RetentionPolicy.RUNTIME)
public @interface ToList {
}
