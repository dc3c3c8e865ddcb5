/*
 * Keeps a growable collection of validated index intervals in a Compose MutableVector and answers
 * the lowest start and highest end across them. Each interval is checked when built, so only pairs
 * with 0 <= start <= end get in. findMinStart and findMaxEnd both begin from one stored interval
 * and then scan every slot, which makes the result the extreme over the whole collection.
 */
package lazylayout;

import androidx.compose.runtime.collection.MutableVector;

public final class IntervalList {
    public static final int NO_INDEX = MutableVector.H;
    /**
     * Starts with a 16-slot backing array and a size of 0.
     */
    private final MutableVector intervals = new MutableVector(new Interval[16], 0);

    /**
     * Bounds are checked in the Interval constructor, so bad input throws before anything reaches
     * the vector, and the new instance is returned to the caller.
     */
    public final Interval addInterval(int start, int end) {
        Interval interval = new Interval(start, end);
        this.intervals.b(interval);
        return interval;
    }

    /**
     * Seeds the running maximum from the interval given by intervals.k(), then raises it for any
     * larger end among the first size slots. For example, intervals (0,4), (2,9) and (5,6) give 9.
     */
    public final int findMaxEnd() {
        int end = ((Interval)this.intervals.k()).getEnd();
        MutableVector vector = this.intervals;
        int size = vector.m();
        // The size guard skips the do-while entirely when there are no slots to scan, so the seed
        // value is returned unchanged.
        if (size > 0) {
            Object[] content = vector.l();
            int i = 0;
            do {
                Interval interval = (Interval) content[i];
                if (interval.getEnd() > end)
                    end = interval.getEnd();
            } while (++i < size);
        }
        return end;
    }

    /**
     * Mirrors findMaxEnd, taking the smallest start, so (3,5), (1,2) and (7,8) give 1, and then it
     * rejects a negative result with IllegalArgumentException.
     */
    public final int findMinStart() {
        int start = ((Interval)this.intervals.k()).getStart();
        MutableVector vector = this.intervals;
        int size = vector.m();
        if (size > 0) {
            Object[] content = vector.l();
            int i = 0;
            do {
                Interval interval = (Interval) content[i];
                if (interval.getStart() < start)
                    start = interval.getStart();
            } while (++i < size);
        }
        boolean bool = (start >= 0);
        if (!bool)
            throw new IllegalArgumentException("negative minIndex".toString());
        return start;
    }

    public final boolean isEmpty() {
        return this.intervals.p();
    }

    public final void removeInterval(Interval interval) {
        this.intervals.s(interval);
    }

    public static final class Interval {
        private final int end;

        private final int start;
        /**
         * Fields are assigned before validation, but a failed check throws, so no invalid instance
         * is handed out. (2,2) is accepted, while (-1,0) and (3,1) both throw.
         */
        public Interval(int start, int end) {
            this.start = start;
            this.end = end;
            boolean bool = (start >= 0);
            if (!bool)
                throw new IllegalArgumentException("negative start index".toString());
            if (end < start)
                throw new IllegalArgumentException("end index greater than start".toString());
        }

        public final int getEnd() {
            return this.end;
        }

        public final int getStart() {
            return this.start;
        }

        /**
         * Equality is by value, so two separately built intervals with the same start and end are
         * equal.
         */
        public boolean equals(Object object) {
            if (this == object)
                return true;
            if (!(object instanceof Interval))
                return false;
            Interval interval = (Interval)object;
            if (this.start != interval.start)
                return false;
            return this.end == interval.end;
        }

        /**
         * Combines start and end as start*31+end, for example (1,2) hashes to 33.
         */
        public int hashCode() {
            return Integer.hashCode(this.start) * 31 + Integer.hashCode(this.end);
        }

        public String toString() {
            return "Interval(start=" + this.start + ", end=" + this.end + ")";
        }
    }
}
