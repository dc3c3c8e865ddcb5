/*
 * Describes a named option whose identity is its key string alone: equals and hashCode ignore the
 * value and the updater, so two options with the same key are interchangeable as map keys. Each
 * option can feed a value into a MessageDigest through its Updater2, which receives the key's
 * bytes, computed once and cached. forKey and withValue install an updater that does nothing, so
 * such options add nothing to a digest. create lets the caller supply a real updater.
 */
package app.option;

import java.security.MessageDigest;

import util.Preconditions;

public final class Option {

    private static final Updater2 emptyUpdater = new Updater2() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
            // Do nothing.
        }
    };

    public interface Updater2 {
        void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
    }

    private final String key;
    private final Object value;
    private final Updater2 updater;
    /**
     * Filled lazily by getKeyBytes and volatile, so a thread that sees it set also sees the
     * finished array. Two threads may both compute it, each storing equal bytes.
     */
    private volatile byte[] keyBytes;

    public static Option create(String key, Object value, Updater2 updater) {
        return new Option(key, value, updater);
    }

    private static Updater2 getEmptyUpdater() {
        return emptyUpdater;
    }

    private Option(String key, Object value, Updater2 updater) {
        // The key goes through checkNotEmpty and the updater through checkNotNull before either is
        // stored.
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.updater = (Updater2) Preconditions.checkNotNull(updater);
    }

    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Digestible.charset);
        }

        return keyBytes;
    }

    public static Option forKey(String key) {
        return new Option(key, null, getEmptyUpdater());
    }

    public static Option withValue(String key, Object value) {
        return new Option(key, value, getEmptyUpdater());
    }

    /**
     * Returns the value given at construction, which is null for forKey. Options.get falls back to
     * it when no value is stored for this option.
     */
    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option option = (Option) o;
            return key.equals(option.key);
        }
        return false;
    }

    /**
     * The value hashed here comes from the caller, for example an Options entry, not from this
     * option's own value field.
     */
    public void updateDigest(Object value, MessageDigest messageDigest) {
        updater.update(getKeyBytes(), value, messageDigest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" +
                "key='" + key + '\'' +
                '}';
    }
}
