/*
 * Holds six nullable values of any type as an immutable tuple with value-based equals, hashCode
 * and toString. Slots are read only by position, component1 to component6. It has no named
 * getters, and nothing in TuplesKt extends it further.
 */
package app.util3;

import kotlin.jvm.internal.Intrinsics;

public final class Tuple6 {
    private final Object fifth;
    private final Object first;
    private final Object fourth;
    private final Object second;
    private final Object sixth;
    private final Object third;

    /**
     * Keeps each argument as passed, and every slot accepts null.
     */
    public Tuple6(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    public final Object component1() {
        return this.first;
    }

    public final Object component2() {
        return this.second;
    }

    public final Object component3() {
        return this.third;
    }

    public final Object component4() {
        return this.fourth;
    }

    public final Object component5() {
        return this.fifth;
    }

    @Override
    public boolean equals(Object obj) {
        // Two Tuple6 objects are equal only if every slot matches under Intrinsics.areEqual, where
        // null equals null. An object of another tuple size is never equal, even with the same
        // leading values.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tuple6)) {
            return false;
        }
        Tuple6 tuple6 = (Tuple6) obj;
        if (!Intrinsics.areEqual(this.first, tuple6.first)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.second, tuple6.second)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.third, tuple6.third)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fourth, tuple6.fourth)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fifth, tuple6.fifth)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sixth, tuple6.sixth)) {
            return false;
        }
        return true;
    }

    public final Object component6() {
        return this.sixth;
    }

    @Override
    public int hashCode() {
        Object first = this.first;
        int lastHash = 0;
        // Folds all six slots as h = h * 31 + hash, where a null slot adds 0; the second through
        // fifth slots reach that 0 by substituting the Integer 0. Overflow wraps silently: with
        // first = 1 and the rest null the result is 31^5 = 28629151, and larger first hashes
        // easily pass Integer.MAX_VALUE and turn negative.
        int hash = (first == null ? 0 : first.hashCode()) * 31;
        Object second = this.second;
        if (second == null) {
            second = 0;
        }
        int withSecond = (hash + second.hashCode()) * 31;
        Object third = this.third;
        if (third == null) {
            third = 0;
        }
        int withThird = (withSecond + third.hashCode()) * 31;
        Object fourth = this.fourth;
        if (fourth == null) {
            fourth = 0;
        }
        int withFourth = (withThird + fourth.hashCode()) * 31;
        Object fifth = this.fifth;
        if (fifth == null) {
            fifth = 0;
        }
        int withFifth = (withFourth + fifth.hashCode()) * 31;
        Object sixth = this.sixth;
        if (sixth != null) {
            lastHash = sixth.hashCode();
        }
        return withFifth + lastHash;
    }

    @Override
    public String toString() {
        return "Tuple6(first=" + this.first + ", second=" + this.second + ", third=" + this.third + ", fourth=" + this.fourth + ", fifth=" + this.fifth + ", sixth=" + this.sixth + ")";
    }
}
