package app.database;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.f0_2;

import app.util4.e_2;

import yi.k_2;

public final class TimestampParams {
    private final String createdAt;
    private final String updatedAt;
    private final String updatedBy;

    public TimestampParams(String createdAt, String updatedAt, String updatedBy) {
        k_2.g(createdAt, "created_at");
        k_2.g(updatedAt, "updated_at");
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.updatedBy = updatedBy;
    }

    public final Map asMap() {
        // Keys are always created_at, updated_at and updated_by, in that order.
        Pair[] pairs = new Pair[3];
        pairs[0] = e_2.a("created_at", this.createdAt);
        pairs[1] = e_2.a("updated_at", this.updatedAt);
        String value = this.updatedBy;
        // Only updatedBy is substituted: a null becomes the string "NULL". The two timestamps pass
        // through as given.
        if (value == null) {
            value = "NULL";
        }
        pairs[2] = e_2.a("updated_by", value);
        return f0_2.l(pairs);
    }
}
