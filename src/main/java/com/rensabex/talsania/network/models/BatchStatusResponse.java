/*
 * Wraps the list of batch line results, which the JSON may supply under "lines" or under "items".
 * The constructor keeps both raw lists and derives mergedLines from them once, so callers can read
 * getMergedLines without caring which key was used. equals, hashCode and toString use only the two
 * raw lists. Because mergedLines is computed from those lists, equal objects also have equal
 * merged lists.
 */
package com.rensabex.talsania.network.models;

import java.util.List;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

@JsonClass(generateAdapter = true)
public final class BatchStatusResponse {
    private final List itemList;
    private final List lineList;
    private final List<BatchResponseItem> mergedLines;

    public BatchStatusResponse(@Json(name = "lines") List<BatchResponseItem> lines, @Json(name = "items") List<BatchResponseItem> items) {
        boolean hasAnyList;
        this.lineList = lines;
        this.itemList = items;
        boolean valid = false;
        // hasAnyList is true when either list is non-null. If both are null, control falls through
        // to the IllegalArgumentException below.
        if (!(lines == null && items == null)) {
            hasAnyList = true;
        } else {
            hasAnyList = false;
        }
        if (hasAnyList) {
            valid = true;
        }
        if (valid) {
            // lines take precedence, then items, else an empty list
            if (lines == null) {
                if (items == null) {
                    lines = CollectionsKt.emptyList();
                } else {
                    lines = items;
                }
            }
            // Example: lines null and items [a, b] give mergedLines [a, b]. With both present,
            // mergedLines is lines, and items survives only in itemList. The reference is stored
            // as given.
            this.mergedLines = lines;
            return;
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    public final BatchStatusResponse copy(@Json(name = "lines") List<BatchResponseItem> lines, @Json(name = "items") List<BatchResponseItem> items) {
        return new BatchStatusResponse(lines, items);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatchStatusResponse)) {
            return false;
        }
        BatchStatusResponse batchStatusResponse = (BatchStatusResponse) obj;
        if (!Intrinsics.areEqual(this.lineList, batchStatusResponse.lineList)) {
            return false;
        }
        return Intrinsics.areEqual(this.itemList, batchStatusResponse.itemList);
    }

    @Override
    public int hashCode() {
        List lines = this.lineList;
        int itemsHash = 0;
        // A null list counts as 0, so with lines null the hash is just items.hashCode().
        int hashCode = (lines == null ? 0 : lines.hashCode()) * 31;
        List items = this.itemList;
        if (items != null) {
            itemsHash = items.hashCode();
        }
        return hashCode + itemsHash;
    }

    @Override
    public String toString() {
        List lines = this.lineList;
        List items = this.itemList;
        return "BatchStatusResponse(lineList=" + lines + ", itemList=" + items + ")";
    }

    public final List getItemList() {
        return this.itemList;
    }

    public final List<BatchResponseItem> getMergedLines() {
        return this.mergedLines;
    }

    public final List getLineList() {
        return this.lineList;
    }
}
