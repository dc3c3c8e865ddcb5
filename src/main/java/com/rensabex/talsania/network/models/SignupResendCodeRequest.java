/*
 * Immutable value holding an optional email template id, bound to the JSON key emailTemplateId.
 * Unlike RefreshRequest it accepts null, and equals, hashCode and copy treat null as an ordinary
 * value.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SignupResendCodeRequest {
    private final String emailTemplateId;

    public SignupResendCodeRequest(@Json(name = "emailTemplateId") String emailTemplateId) {
        this.emailTemplateId = emailTemplateId;
    }

    public final String getEmailTemplateId() {
        return this.emailTemplateId;
    }

    public final SignupResendCodeRequest copy(@Json(name = "emailTemplateId") String emailTemplateId) {
        return new SignupResendCodeRequest(emailTemplateId);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignupResendCodeRequest)) {
            return false;
        }
        // Intrinsics.areEqual treats two null ids as equal, so equals needs no separate null
        // check.
        return Intrinsics.areEqual(this.emailTemplateId, ((SignupResendCodeRequest) obj).emailTemplateId);
    }

    public int hashCode() {
        String templateId = this.emailTemplateId;
        // A null id hashes to 0, so two instances with null ids get equal hashes, which matches
        // equals.
        if (templateId == null) {
            return 0;
        }
        return templateId.hashCode();
    }

    public String toString() {
        return "SignupResendCodeRequest(emailTemplateId=" + this.emailTemplateId + ")";
    }
}
