/*
 * Another Moshi JSON qualifier annotation, with runtime retention so Moshi can match it against
 * adapters.
 */
package com.rensabex.talsania.backup.core.moshi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.squareup.moshi.JsonQualifier;

@Retention(RetentionPolicy.RUNTIME)
@JsonQualifier
public @interface Nested {
}
