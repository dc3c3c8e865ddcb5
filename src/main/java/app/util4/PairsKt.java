package app.util4;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.p_2;
import yi.k_2;

public abstract class PairsKt {
    public static final Pair pairOf(Object first, Object second) {
        return new Pair<>(first, second);
    }

    public static final List toList(Pair pair) {
        k_2.g(pair, "<this>");
        // Order is kept: first element, then second.
        return p_2.n(pair.c(), pair.d());
    }
}
