/*
 * Marks a String for Moshi so the AppIdAdapter conversions apply to it.
 */
package com.rensabex.talsania.backup.mapping;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@JsonQualifier
public @interface AppId {
}
