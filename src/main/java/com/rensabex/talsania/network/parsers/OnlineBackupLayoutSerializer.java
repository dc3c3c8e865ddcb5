/*
 * Maps a layout string in JSON to an OnlineBackupLayout constant, using a root string supplied at
 * construction. Reading replaces the root with the "{root}" placeholder and compares the result
 * with each constant's layout. Writing puts the root back into the constant's template.
 */
package com.rensabex.talsania.network.parsers;

import com.rensabex.talsania.network.models.OnlineBackupLayout;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.util.Objects;

import kotlin.text.StringsKt;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

public final class OnlineBackupLayoutSerializer {
    private final String onlineBackupLayoutRoot;

    public OnlineBackupLayoutSerializer(String onlineBackupLayoutRoot) {
        this.onlineBackupLayoutRoot = onlineBackupLayoutRoot;
    }

    @FromJson
    public final OnlineBackupLayout fromJson(JsonReader reader) throws IOException {
        // The replacement is case-sensitive and covers every occurrence: with root "/data", the
        // input "/data/backups" becomes "{root}/backups".
        String layoutString = StringsKt.replace(
                reader.nextString(), this.onlineBackupLayoutRoot, "{root}", false
        );

        Iterable entries = OnlineBackupLayout.getEntries();
        for (Object element : entries) {
            OnlineBackupLayout candidate = (OnlineBackupLayout) element;
            if (Objects.equals(candidate.getLayout(), layoutString)) {
                return (OnlineBackupLayout) element;
            }
        }
        // A string that matches no constant gives UNKNOWN rather than an error.
        return OnlineBackupLayout.UNKNOWN;
    }

    @ToJson
    public final void toJson(JsonWriter writer, OnlineBackupLayout layout) throws IOException {
        String layoutString = null;

        String layoutTemplate = layout != null ? layout.getLayout() : null;
        if (layoutTemplate != null) {
            layoutString = StringsKt.replace(layoutTemplate, "{root}", this.onlineBackupLayoutRoot, false);
        }

        // A null layout, or a constant with no template, is written as JSON null.
        writer.value(layoutString);
    }
}
