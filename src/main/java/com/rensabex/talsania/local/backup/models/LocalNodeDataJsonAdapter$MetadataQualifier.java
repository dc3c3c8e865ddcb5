package com.rensabex.talsania.local.backup.models;

import com.rensabex.talsania.network.parsers.Raw;

import java.lang.annotation.Annotation;

/**
 * The @Raw qualifier instance that LocalNodeDataJsonAdapter looks its metadata adapter up with
 * (the raw JSON string adapter of RawStringSerializer).
 */
final class LocalNodeDataJsonAdapter$MetadataQualifier implements Raw {

    @Override
    public Class<? extends Annotation> annotationType() {
        return Raw.class;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Raw;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "@com.rensabex.talsania.network.parsers.Raw()";
    }
}
