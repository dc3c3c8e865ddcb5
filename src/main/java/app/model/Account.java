/*
 * Holds one account record as an immutable value: an id, email and display name, three byte-array
 * secrets, an avatar reference and audit dates and author. New variants come from copy, and
 * copyDefault uses a bit mask to choose, field by field, between the source object's value and an
 * argument. equals, hashCode and toString walk the ten fields in constructor order, so all three
 * must stay in step when a field is added or removed.
 */
package app.model;

import java.util.Arrays;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class Account {
    /**
     * Fields are final and set once in the constructor, but the Date and array fields still point
     * at the objects the caller passed in, so changes made through those references show in this
     * Account.
     */
    private final long accountId;
    private final String avatarResourceUri;
    private final Date createdAt;
    private final String displayName;
    private final String email;
    private final byte[] encryptedAccessToken;
    private final byte[] encryptedPassword;
    private final byte[] encryptedRefreshToken;
    private final Date updatedAt;
    private final String updatedBy;

    /**
     * The four parameters passed to Intrinsics.checkNotNullParameter are the fields that hashCode treats as never
     * null. The rest may be null.
     */
    public Account(long accountId, String email, String displayName, byte[] encryptedPassword, byte[] encryptedAccessToken, byte[] encryptedRefreshToken, String avatarResourceUri, Date createdAt, Date updatedAt, String updatedBy) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(encryptedPassword, "encryptedPassword");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        this.accountId = accountId;
        this.email = email;
        this.displayName = displayName;
        this.encryptedPassword = encryptedPassword;
        this.encryptedAccessToken = encryptedAccessToken;
        this.encryptedRefreshToken = encryptedRefreshToken;
        this.avatarResourceUri = avatarResourceUri;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.updatedBy = updatedBy;
    }

    /**
     * Builds a copy where each set bit in mask keeps that field from account and each clear bit
     * takes the matching argument. Bits follow constructor order: 1 for accountId, 2 for email, 4
     * for displayName, and so on up to 512 for updatedBy. For example, mask 514 (2 + 512) keeps
     * email and updatedBy from account and takes the other eight from the arguments.
     */
    public static Account copyDefault(Account account, long accountId, String email, String displayName, byte[] encryptedPassword, byte[] encryptedAccessToken, byte[] encryptedRefreshToken, String avatarResourceUri, Date createdAt, Date updatedAt, String updatedBy, int mask, Object marker) {
        long newAccountId = (mask & 1) != 0 ? account.accountId : accountId;
        String newEmail = (mask & 2) != 0 ? account.email : email;
        String newDisplayName = (mask & 4) != 0 ? account.displayName : displayName;
        byte[] newPassword = (mask & 8) != 0 ? account.encryptedPassword : encryptedPassword;
        byte[] newAccessToken = (mask & 16) != 0 ? account.encryptedAccessToken : encryptedAccessToken;
        byte[] newRefreshToken = (mask & 32) != 0 ? account.encryptedRefreshToken : encryptedRefreshToken;
        String newAvatarResourceUri = (mask & 64) != 0 ? account.avatarResourceUri : avatarResourceUri;
        // The last three fields are chosen inline, and the result goes through copy, so a null
        // email, password or date still fails there.
        return account.copy(newAccountId, newEmail, newDisplayName, newPassword, newAccessToken, newRefreshToken, newAvatarResourceUri, (mask & 128) != 0 ? account.createdAt : createdAt, (mask & 256) != 0 ? account.updatedAt : updatedAt, (mask & 512) != 0 ? account.updatedBy : updatedBy);
    }

    /**
     * Runs the same four null checks as the constructor, then builds a new Account from exactly
     * the given arguments; nothing is taken from this instance.
     */
    public final Account copy(long accountId, String email, String displayName, byte[] encryptedPassword, byte[] encryptedAccessToken, byte[] encryptedRefreshToken, String avatarResourceUri, Date createdAt, Date updatedAt, String updatedBy) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(encryptedPassword, "encryptedPassword");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        return new Account(accountId, email, displayName, encryptedPassword, encryptedAccessToken, encryptedRefreshToken, avatarResourceUri, createdAt, updatedAt, updatedBy);
    }

    public final String getAvatarResourceUri() {
        return this.avatarResourceUri;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getEmail() {
        return this.email;
    }

    /**
     * Returns the array this object holds, so a caller that writes into it changes this Account
     * too; the other two array getters behave the same way.
     */
    public final byte[] getEncryptedAccessToken() {
        return this.encryptedAccessToken;
    }

    public final byte[] getEncryptedPassword() {
        return this.encryptedPassword;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares accountId as a primitive first, then each reference field through
        // Intrinsics.areEqual in constructor order, returning false at the first mismatch.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Account)) {
            return false;
        }
        Account account = (Account) obj;
        if (this.accountId != account.accountId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, account.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, account.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.encryptedPassword, account.encryptedPassword)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.encryptedAccessToken, account.encryptedAccessToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.encryptedRefreshToken, account.encryptedRefreshToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatarResourceUri, account.avatarResourceUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, account.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedAt, account.updatedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedBy, account.updatedBy)) {
            return false;
        }
        return true;
    }

    public final byte[] getEncryptedRefreshToken() {
        return this.encryptedRefreshToken;
    }

    public final long getAccountId() {
        return this.accountId;
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUpdatedBy() {
        return this.updatedBy;
    }

    @Override
    public int hashCode() {
        // Folds fields in constructor order as h = h * 31 + fieldHash, and int overflow wraps.
        // With accountId 1 (Long.hashCode gives 1) and email "a" (97), this line yields (1 * 31 +
        // 97) * 31 = 3968.
        int hash = ((Long.hashCode(this.accountId) * 31) + this.email.hashCode()) * 31;
        String displayName = this.displayName;
        int updatedByHash = 0;
        // email, createdAt and updatedAt are dereferenced directly because the constructor rejects
        // null for them. displayName, both tokens, the avatar and updatedBy add 0 when null.
        int withPassword = (((hash + (displayName == null ? 0 : displayName.hashCode())) * 31) + Arrays.hashCode(this.encryptedPassword)) * 31;
        byte[] accessToken = this.encryptedAccessToken;
        int withAccessToken = (withPassword + (accessToken == null ? 0 : Arrays.hashCode(accessToken))) * 31;
        byte[] refreshToken = this.encryptedRefreshToken;
        int withRefreshToken = (withAccessToken + (refreshToken == null ? 0 : Arrays.hashCode(refreshToken))) * 31;
        String avatarResourceUri = this.avatarResourceUri;
        int withDates = ((((withRefreshToken + (avatarResourceUri == null ? 0 : avatarResourceUri.hashCode())) * 31) + this.createdAt.hashCode()) * 31) + this.updatedAt.hashCode();
        // The final multiply by 31 comes before updatedBy is checked, so a null updatedBy leaves
        // the result as withDates * 31.
        int shifted = withDates * 31;
        String updatedBy = this.updatedBy;
        if (updatedBy != null) {
            updatedByHash = updatedBy.hashCode();
        }
        return shifted + updatedByHash;
    }

    @Override
    public String toString() {
        long accountId = this.accountId;
        String email = this.email;
        String displayName = this.displayName;
        // Arrays.toString prints the byte contents element by element, such as "[1, 2]", and
        // prints "null" for a null array. accountId is labelled id in the output.
        String password = Arrays.toString(this.encryptedPassword);
        String accessToken = Arrays.toString(this.encryptedAccessToken);
        String refreshToken = Arrays.toString(this.encryptedRefreshToken);
        String avatarResourceUri = this.avatarResourceUri;
        Date createdAt = this.createdAt;
        Date updatedAt = this.updatedAt;
        String updatedBy = this.updatedBy;
        return "Account(id=" + accountId + ", email=" + email + ", displayName=" + displayName + ", encryptedPassword=" + password + ", encryptedAccessToken=" + accessToken + ", encryptedRefreshToken=" + refreshToken + ", avatarResourceUri=" + avatarResourceUri + ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ", updatedBy=" + updatedBy + ")";
    }
}
