package app.api;

/**
 * The access token is read-only through this interface. Only the refresh token can be replaced.
 */
public interface TokenHolder {
    void setRefreshToken(String refreshToken);
    String getAccessToken();
    String getRefreshToken();
}
