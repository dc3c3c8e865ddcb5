/*
 * Weights are distinct bits, so LANGUAGE (8) outweighs VARIANT, COUNTRY and SCRIPT combined (4 + 2
 * + 1 = 7).
 */
package com.rensabex.talsania.utils;

enum LocaleMatchLevel {
    LANGUAGE(1 << 3),
    VARIANT(1 << 2),
    COUNTRY(1 << 1),
    SCRIPT(1);

    final private int level;
    LocaleMatchLevel(int l) {
        level = l;
    }

    public int getLevel() {
        return level;
    }
}
