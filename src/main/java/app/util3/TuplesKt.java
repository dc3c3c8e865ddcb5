/*
 * Builds Kotlin Pair and Triple values and the local Tuple4 to Tuple6 types, and grows a tuple by
 * one slot: Pair to Triple, Triple to Tuple4, Tuple4 to Tuple5, and Tuple5 to Tuple6. Each plus
 * function rejects a null receiver and then delegates to the matching to function. That function
 * reads the existing slots in order and appends the new value, which may be null, as the last
 * slot.
 */
package app.util3;

import kotlin.Pair;
import kotlin.Triple;

import kotlin.jvm.internal.Intrinsics;

public abstract class TuplesKt {
    /**
     * For example, plusFourth(Triple(1, 2, 3), 4) returns Tuple4(1, 2, 3, 4), and plusFifth on
     * that result with 5 returns Tuple5(1, 2, 3, 4, 5). The source tuple is left unchanged.
     */
    public static final Tuple4 plusFourth(Triple triple, Object value) {
        Intrinsics.checkNotNullParameter(triple, "<this>");
        return toTuple4(triple, value);
    }

    public static final Tuple5 plusFifth(Tuple4 tuple4, Object value) {
        Intrinsics.checkNotNullParameter(tuple4, "<this>");
        return toTuple5(tuple4, value);
    }

    public static final Tuple6 plusSixth(Tuple5 tuple5, Object value) {
        Intrinsics.checkNotNullParameter(tuple5, "<this>");
        return toTuple6(tuple5, value);
    }

    public static final Triple plusThird(Pair pair, Object value) {
        Intrinsics.checkNotNullParameter(pair, "<this>");
        return toTriple(pair, value);
    }

    public static final Tuple4 toTuple4(Triple triple, Object value) {
        Intrinsics.checkNotNullParameter(triple, "<this>");
        return new Tuple4(triple.getFirst(), triple.getSecond(), triple.getThird(), value);
    }

    public static final Tuple5 toTuple5(Tuple4 tuple4, Object value) {
        Intrinsics.checkNotNullParameter(tuple4, "<this>");
        return new Tuple5(tuple4.getFirst(), tuple4.getSecond(), tuple4.getThird(), tuple4.getFourth(), value);
    }

    public static final Tuple6 toTuple6(Tuple5 tuple5, Object value) {
        Intrinsics.checkNotNullParameter(tuple5, "<this>");
        return new Tuple6(tuple5.getFirst(), tuple5.getSecond(), tuple5.getThird(), tuple5.getFourth(), tuple5.getFifth(), value);
    }

    public static final Triple toTriple(Pair pair, Object value) {
        Intrinsics.checkNotNullParameter(pair, "<this>");
        return new Triple(pair.getFirst(), pair.getSecond(), value);
    }

    /**
     * newPair, toPair and pairOf all end in new Pair(first, second), with pairOf going through
     * toPair.
     */
    public static final Pair newPair(Object first, Object second) {
        return new Pair(first, second);
    }

    public static final Triple tripleOf(Object first, Object second, Object third) {
        return new Triple(first, second, third);
    }

    public static final Pair toPair(Object first, Object second) {
        return new Pair(first, second);
    }

    public static final Pair pairOf(Object first, Object second) {
        return toPair(first, second);
    }
}
