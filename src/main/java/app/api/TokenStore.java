/*
 * Mutable in-memory holder for a user id and the access and refresh tokens. Setters overwrite,
 * getters return null until set, and no access is synchronized.
 */
package app.api;

public final class TokenStore implements TokenHolder {
    private String userId;
    private String refreshToken;
    private String accessToken;

    public void setUserId(String s) {
        this.userId = s;
    }
    @Override
    public void setRefreshToken(String s) {
        this.refreshToken = s;
    }
    @Override
    public String getAccessToken() {
        return this.accessToken;
    }
    @Override
    public String getRefreshToken() {
        return this.refreshToken;
    }
    @Override
    public void setAccessToken(String s) {
        this.accessToken = s;
    }
}
