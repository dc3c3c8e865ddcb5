/*
 * Holds a parameter map and a body string, with value equality over both. Both are required
 * non-null at construction; the map is stored as given, so changes the caller makes to it show
 * through getParams, equals and hashCode.
 */
package app.payload;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class BatchPayload {
    private final Map params;
    private final String body;

    public BatchPayload(Map params, String body) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(body, "body");
        this.params = params;
        this.body = body;
    }

    public final String getBody() {
        return this.body;
    }

    public final Map getParams() {
        return this.params;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BatchPayload)) {
            return false;
        } else {
            BatchPayload otherPayload = (BatchPayload)other;
            if (!Intrinsics.areEqual(this.params, otherPayload.params)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.body, otherPayload.body);
            }
        }
    }

    public int hashCode() {
        int paramsHash = this.params.hashCode();
        // Combines the two hashes as params * 31 + body; for example, hashes 2 and 5 give 67, in
        // step with equals, which compares the same two fields.
        return paramsHash * 31 + this.body.hashCode();
    }

    @NotNull
    public String toString() {
        Map params = this.params;
        String body = this.body;
        return "BatchPayload(params=" + params + ", body=" + body + ")";
    }
}
