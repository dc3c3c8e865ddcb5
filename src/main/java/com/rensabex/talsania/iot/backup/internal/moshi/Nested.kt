/*
 * Declares a Moshi qualifier annotation. It is kept at runtime so that adapter lookup by
 * reflection can see it.
 */
package com.rensabex.talsania.iot.backup.internal.moshi

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class Nested
