package com.rensabex.talsania.network.parsers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.json.d_2;

/**
 * Runtime-retained qualifier that selects the raw JSON string adapter in RawStringSerializer.
 */
@d_2
@Retention(RetentionPolicy.RUNTIME)
public @interface Raw {
}
