@file:JvmName("TuplesKt")

package app.util3

/*
 * These helpers grow a tuple by one element. The added value always becomes the new last element;
 * the new tuple shares the element references, nothing is copied.
 */

fun <A, B, C, D> Triple<A, B, C>.plusFourth(value: D): Tuple4<A, B, C, D> = toTuple4(value)

fun <A, B, C, D, E> Tuple4<A, B, C, D>.plusFifth(value: E): Tuple5<A, B, C, D, E> = toTuple5(value)

fun <A, B, C, D, E, F> Tuple5<A, B, C, D, E>.plusSixth(value: F): Tuple6<A, B, C, D, E, F> = toTuple6(value)

fun <A, B, C> Pair<A, B>.plusThird(value: C): Triple<A, B, C> = toTriple(value)

fun <A, B, C, D> Triple<A, B, C>.toTuple4(value: D): Tuple4<A, B, C, D> = Tuple4(first, second, third, value)

fun <A, B, C, D, E> Tuple4<A, B, C, D>.toTuple5(value: E): Tuple5<A, B, C, D, E> =
    Tuple5(first, second, third, fourth, value)

fun <A, B, C, D, E, F> Tuple5<A, B, C, D, E>.toTuple6(value: F): Tuple6<A, B, C, D, E, F> =
    Tuple6(first, second, third, fourth, fifth, value)

fun <A, B, C> Pair<A, B>.toTriple(value: C): Triple<A, B, C> = Triple(first, second, value)

/** The pair grown by a third element, as `a to b to c` reads. */
infix fun <A, B, C> Pair<A, B>.to(value: C): Triple<A, B, C> = toTriple(value)

/*
 * newPair, toPair and pairOf all build the same Pair and keep the argument order.
 */

fun <A, B> newPair(first: A, second: B): Pair<A, B> = Pair(first, second)

fun <A, B, C> tripleOf(first: A, second: B, third: C): Triple<A, B, C> = Triple(first, second, third)

infix fun <A, B> A.toPair(second: B): Pair<A, B> = Pair(this, second)

fun <A, B> pairOf(first: A, second: B): Pair<A, B> = first.toPair(second)
