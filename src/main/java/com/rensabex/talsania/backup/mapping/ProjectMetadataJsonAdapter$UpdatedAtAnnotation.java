package com.rensabex.talsania.backup.mapping;

import com.rensabex.talsania.backup.core.moshi.DateAsStringTimestamp;

import java.lang.annotation.Annotation;

/**
 * The @DateAsStringTimestamp qualifier instance that ProjectMetadataJsonAdapter looks up the adapter of the
 * updated-at date (DateAdapter) with.
 */
final class ProjectMetadataJsonAdapter$UpdatedAtAnnotation implements DateAsStringTimestamp {

    @Override
    public Class<? extends Annotation> annotationType() {
        return DateAsStringTimestamp.class;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DateAsStringTimestamp;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "@com.rensabex.talsania.backup.core.moshi.DateAsStringTimestamp()";
    }
}
