/*
 * Moshi qualifier that selects the list-of-strings adapter HeaderValuesSerializer delegates to.
 */
package com.rensabex.talsania.network.parsers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.squareup.moshi.JsonQualifier;

@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ToList {
}
