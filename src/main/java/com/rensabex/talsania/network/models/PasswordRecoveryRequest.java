/*
 * Immutable request body holding one email template id, serialized under the JSON key
 * emailTemplateId by its generated Moshi adapter. The id may be null.
 */
package com.rensabex.talsania.network.models;

import java.util.Objects;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class PasswordRecoveryRequest {
    private final String emailTemplateId;

    public PasswordRecoveryRequest(@Json(name = "emailTemplateId") String emailTemplateId) {
        this.emailTemplateId = emailTemplateId;
    }

    public final String getEmailTemplateId() {
        return emailTemplateId;
    }

    /**
     * Returns a new instance instead of changing this one, since the field is final.
     */
    public final PasswordRecoveryRequest copy(@Json(name = "emailTemplateId") String emailTemplateId) {
        return new PasswordRecoveryRequest(emailTemplateId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PasswordRecoveryRequest)) {
            return false;
        }
        // Two requests are equal when their ids are equal or both null.
        PasswordRecoveryRequest request = (PasswordRecoveryRequest) o;
        if (!Objects.equals(emailTemplateId, request.emailTemplateId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps hashCode consistent with equals, since equals treats
        // two null ids as equal.
        return emailTemplateId == null ? 0 : emailTemplateId.hashCode();
    }

    @Override
    public String toString() {
        return "PasswordRecoveryRequest(emailTemplateId=" + emailTemplateId + ")";
    }
}
