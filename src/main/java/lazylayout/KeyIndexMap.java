/*
 * Maps keys to indexes and back, and EMPTY is a shared implementation that knows no keys.
 */
package lazylayout;

public interface KeyIndexMap {
    static final NoOpKeyIndexMap EMPTY = NoOpKeyIndexMap.INSTANCE;

    int getIndexOfKey(Object key);

    Object getKey(int index);

    public static final class NoOpKeyIndexMap implements KeyIndexMap {
        static final NoOpKeyIndexMap INSTANCE = new NoOpKeyIndexMap();

        private NoOpKeyIndexMap() {
        }

        /**
         * Answers -1 for every key and null for every index, so any lookup through EMPTY reports
         * "not found".
         */
        @Override
        public int getIndexOfKey(Object key) {
            return -1;
        }

        @Override
        public Void getKey(int index) {
            return null;
        }
    }
}
