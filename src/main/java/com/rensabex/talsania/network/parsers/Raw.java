/*
 * Moshi qualifier marking a String that holds raw JSON text, handled by RawStringSerializer.
 */
package com.rensabex.talsania.network.parsers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.squareup.moshi.JsonQualifier;

@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Raw {
}
