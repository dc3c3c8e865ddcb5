/*
 * Keeps a map from Option to value and acts as a Digestible: update walks the entries by index and
 * lets each option's updater hash its key bytes together with the stored value. Because Option
 * equality uses only the key, putting an option whose key is already present replaces the earlier
 * value.
 */
package app.option;

import java.security.MessageDigest;

import collection.IndexedMap;
import util.HashCachingArrayMap;

public final class Options implements Digestible {

    private final IndexedMap<Option, Object> values = new HashCachingArrayMap<>();

    private static void updateEntry(Option option, Object o, MessageDigest messageDigest) {
        option.updateDigest(o, messageDigest);
    }

    @Override
    public void update(MessageDigest messageDigest) {
        // Options made by forKey or withValue have the no-op updater, so their entries leave the
        // digest unchanged.
        for (int i = 0; i < values.size(); i++) {
            Option key = (Option) values.keyAt(/* index= */ i);
            Object value =  values.valueAt(/* index= */ i);
            updateEntry(key, value, messageDigest);
        }
    }

    public Object get(Option option) {
        // containsKey is checked first, so an option explicitly stored with null returns null
        // instead of its default. An absent option returns Option.getValue.
        return values.containsKey(option) ? values.get(option) : option.getValue();
    }

    public void putAll(Options options) {
        // Entries from the other Options overwrite entries here that have the same key; the other
        // map is not changed.
        values.putAll(options.values);
    }

    public Options remove(Option option) {
        values.remove(option);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options options = (Options) o;
            return values.equals(options.values);
        }
        return false;
    }

    public Options put(Option option, Object value) {
        values.put(option, value);
        return this;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" +
                "values=" + values +
                '}';
    }
}
