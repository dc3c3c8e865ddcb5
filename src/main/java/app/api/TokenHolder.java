package app.api;

/**
 * The tokens a client sends, each replaceable.
 */
public interface TokenHolder {
    void setRefreshToken(String refreshToken);
    void setAccessToken(String accessToken);
    String getAccessToken();
    String getRefreshToken();
}
