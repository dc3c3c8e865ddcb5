/*
 * Holds five nullable values of any type as an immutable tuple with value-based equals, hashCode
 * and toString. Unlike Tuple4 and Tuple6, it offers only named getters, getFirst to getFifth, and
 * toTuple6 in TuplesKt reads these to build the next size up.
 */
package app.util3;

import kotlin.jvm.internal.Intrinsics;

public final class Tuple5 {
    private final Object fifth;
    private final Object first;
    private final Object fourth;
    private final Object second;
    private final Object third;

    /**
     * Stores the arguments as given, with no null checks and no copying.
     */
    public Tuple5(Object first, Object second, Object third, Object fourth, Object fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public boolean equals(Object obj) {
        // Checks the slots from first to fifth and stops at the first unequal pair.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tuple5)) {
            return false;
        }
        Tuple5 tuple5 = (Tuple5) obj;
        if (!Intrinsics.areEqual(this.first, tuple5.first)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.second, tuple5.second)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.third, tuple5.third)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fourth, tuple5.fourth)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fifth, tuple5.fifth)) {
            return false;
        }
        return true;
    }

    public final Object getFifth() {
        return this.fifth;
    }

    public final Object getFirst() {
        return this.first;
    }

    public final Object getFourth() {
        return this.fourth;
    }

    public final Object getSecond() {
        return this.second;
    }

    public final Object getThird() {
        return this.third;
    }

    @Override
    public int hashCode() {
        Object first = this.first;
        int lastHash = 0;
        // Uses the same h = h * 31 + hash fold as Tuple4, with null and a boxed 0 both hashing to
        // 0. With first = 1 and the rest null, the result is 31^4 = 923521. With only fifth = 1 it
        // is 1, since the fifth slot is added without a final multiply.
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
        if (fifth != null) {
            lastHash = fifth.hashCode();
        }
        return withFourth + lastHash;
    }

    @Override
    public String toString() {
        return "Tuple5(first=" + this.first + ", second=" + this.second + ", third=" + this.third + ", fourth=" + this.fourth + ", fifth=" + this.fifth + ")";
    }
}
