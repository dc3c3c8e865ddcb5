/*
 * Holds four values of any type, any of which may be null, as an immutable tuple with value-based
 * equals and hashCode. Each slot can be read by position through componentN or by name through
 * getFirst to getFourth, and both read the same field.
 */
package app.util3;

import kotlin.jvm.internal.Intrinsics;

public final class Tuple4 {
    private final Object first;
    private final Object fourth;
    private final Object second;
    private final Object third;

    public Tuple4(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tuple4)) {
            return false;
        }
        Tuple4 tuple4 = (Tuple4) obj;
        // Null slots match only null, because Intrinsics.areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.first, tuple4.first)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.second, tuple4.second)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.third, tuple4.third)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fourth, tuple4.fourth)) {
            return false;
        }
        return true;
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
        // Folds the slots in order as h = h * 31 + hash, with null counting as 0. The second and
        // third slots get that 0 by boxing the Integer 0, whose hashCode is 0, while the first and
        // fourth use a conditional. So a null slot hashes like an Integer 0, though equals still
        // tells them apart. Example: first "a" (97) and the rest null gives ((97 * 31) * 31) * 31
        // = 2889727.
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
        if (fourth != null) {
            lastHash = fourth.hashCode();
        }
        return withThird + lastHash;
    }

    @Override
    public String toString() {
        return "Tuple4(first=" + this.first + ", second=" + this.second + ", third=" + this.third + ", fourth=" + this.fourth + ")";
    }
}
