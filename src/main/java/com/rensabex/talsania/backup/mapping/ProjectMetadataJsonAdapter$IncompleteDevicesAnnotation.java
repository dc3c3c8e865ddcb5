package com.rensabex.talsania.backup.mapping;

import com.rensabex.talsania.backup.core.moshi.Nested;

import java.lang.annotation.Annotation;

/**
 * The @Nested qualifier instance that ProjectMetadataJsonAdapter looks up the adapter of the
 * incomplete devices (the nested JSON of AdapterFactories.Factory) with.
 */
final class ProjectMetadataJsonAdapter$IncompleteDevicesAnnotation implements Nested {

    @Override
    public Class<? extends Annotation> annotationType() {
        return Nested.class;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Nested;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "@com.rensabex.talsania.backup.core.moshi.Nested()";
    }
}
