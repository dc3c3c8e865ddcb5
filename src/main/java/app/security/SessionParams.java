package app.security;

/**
 * The secure session of one device: the key and nonce the AKE handshake agreed and the two
 * fragment counters. A session without a key is not established, and nothing is encrypted then.
 */
public final class SessionParams {
    private byte[] key;
    private byte[] nonce = new byte[0];
    private int sentCounter;
    private int responseCounter;

    public byte[] getKey() {
        return key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public byte[] getNonce() {
        return nonce;
    }

    public void setNonce(byte[] nonce) {
        this.nonce = nonce;
    }

    public int getSentCounter() {
        return sentCounter;
    }

    public void setSentCounter(int sentCounter) {
        this.sentCounter = sentCounter;
    }

    public int getResponseCounter() {
        return responseCounter;
    }

    public void setResponseCounter(int responseCounter) {
        this.responseCounter = responseCounter;
    }

    public boolean isEstablished() {
        return key != null;
    }
}
