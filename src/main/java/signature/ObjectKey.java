/*
 * Wraps a non-null object as a cache key. Its identity comes from the object's own equals and
 * hashCode, and its digest bytes come from its toString text.
 */
package signature;

import java.security.MessageDigest;

import app.option.Key;
import util.Preconditions;

/** A key wrapping a single {@link Object} for use as a signature. */

public final class ObjectKey implements Key {
    private final Object object;

    public ObjectKey(Object object) {
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Two objects with equal toString text feed identical digest bytes, even if equals says
        // they differ.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{"
                + "object="
                + object
                + '}';
    }
}
