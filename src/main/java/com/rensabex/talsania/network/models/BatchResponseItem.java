/*
 * Represents one line of a batch result: its position, read from the JSON key "lineNumber" and
 * exposed as order, plus a required status and optional details. BatchResponseItemJsonAdapter
 * builds it through the constructor. The status null check there keeps status non-null for the
 * object's whole life, which hashCode relies on. Equality compares all three fields.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;
import app.payload.BatchItemStatus;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class BatchResponseItem {
    private final BatchDetails details;
    private final int order;
    private final BatchItemStatus status;

    /**
     * Only status is checked. A null status throws before any field is set, while details may be
     * null.
     */
    public BatchResponseItem(@Json(name = "lineNumber") int order, @Json(name = "status") BatchItemStatus batchItemStatus, @Json(name = "details") BatchDetails batchDetails) {
        Intrinsics.checkNotNullParameter(batchItemStatus, "status");
        this.order = order;
        this.status = batchItemStatus;
        this.details = batchDetails;
    }

    public final BatchResponseItem copy(@Json(name = "lineNumber") int order, @Json(name = "status") BatchItemStatus batchItemStatus, @Json(name = "details") BatchDetails batchDetails) {
        Intrinsics.checkNotNullParameter(batchItemStatus, "status");
        return new BatchResponseItem(order, batchItemStatus, batchDetails);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatchResponseItem)) {
            return false;
        }
        BatchResponseItem batchResponseItem = (BatchResponseItem) obj;
        if (this.order != batchResponseItem.order) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, batchResponseItem.status)) {
            return false;
        }
        return Intrinsics.areEqual(this.details, batchResponseItem.details);
    }

    @Override
    public int hashCode() {
        int hashCode = Integer.hashCode(this.order);
        int detailsHash = 0;
        // Folds the fields together in constructor order with the factor 31. For order 2 and
        // details null, the result is (status.hashCode() + 62) * 31. status is dereferenced
        // without a guard because the constructor rejects null.
        int partialHash = (this.status.hashCode() + (hashCode * 31)) * 31;
        BatchDetails batchDetails = this.details;
        if (batchDetails != null) {
            detailsHash = batchDetails.hashCode();
        }
        return partialHash + detailsHash;
    }

    @Override
    public String toString() {
        int order = this.order;
        BatchItemStatus batchItemStatus = this.status;
        BatchDetails batchDetails = this.details;
        return "BatchResponseItem(order=" + order + ", status=" + batchItemStatus + ", details=" + batchDetails + ")";
    }

    public final BatchDetails getDetails() {
        return this.details;
    }

    public final int getOrder() {
        return this.order;
    }

    public final BatchItemStatus getStatus() {
        return this.status;
    }
}
