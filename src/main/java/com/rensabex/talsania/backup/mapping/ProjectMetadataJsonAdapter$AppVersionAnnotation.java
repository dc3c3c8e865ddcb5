package com.rensabex.talsania.backup.mapping;

import java.lang.annotation.Annotation;

/**
 * The @AppId qualifier instance that ProjectMetadataJsonAdapter looks up the adapter of the
 * app id (AppIdAdapter) with.
 */
final class ProjectMetadataJsonAdapter$AppVersionAnnotation implements AppId {

    @Override
    public Class<? extends Annotation> annotationType() {
        return AppId.class;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AppId;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "@com.rensabex.talsania.backup.mapping.AppId()";
    }
}
