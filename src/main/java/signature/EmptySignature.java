package signature;

import java.security.MessageDigest;

import app.option.Key;

/**
 * A key that holds nothing and updates the given digest with nothing when its key is updated.
 */
public final class EmptySignature implements Key {
    /**
     * The constructor is private, so this is the only instance and default identity equality is
     * enough.
     */
    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() {
    }

    /**
     * Returns a singleton {@link EmptySignature}.
     */
    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    /**
     * Adds no bytes, so it leaves the digest unchanged.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest md) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
