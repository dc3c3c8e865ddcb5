/*
 * Helpers for reading the first capture group of a regex match.
 */
package com.rensabex.talsania.ble2core.ext;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public abstract class RegexExtensions {
    /**
     * Group lookup that accepts a null collection and returns null for it.
     */
    private static final MatchGroup getGroup(MatchGroupCollection $this$getGroup, int index) {
        if ($this$getGroup == null) {
            return null;
        }
        return $this$getGroup.get(index);
    }

    /**
     * Returns the text of group 1 in the first match at or after startIndex. Returns null when
     * nothing matches or group 1 did not take part in the match.
     */
    public static final String findFirstGroup(Regex $this$findFirstGroup, CharSequence input, int startIndex) {
        MatchGroupCollection groups;
        MatchGroup matchGroupGetGroup;
        Intrinsics.checkNotNullParameter($this$findFirstGroup, "<this>");
        Intrinsics.checkNotNullParameter(input, "input");
        MatchResult firstMatch = $this$findFirstGroup.find(input, startIndex);
        if (firstMatch != null && (groups = firstMatch.getGroups()) != null && (matchGroupGetGroup = getGroup(groups, 1)) != null) {
            return matchGroupGetGroup.getValue();
        }
        return null;
    }

    /**
     * Bit 2 of mask means startIndex was left out, so the search starts at 0.
     */
    public static String findFirstGroup$default(Regex regex, CharSequence input, int startIndex, int mask, Object marker) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        return findFirstGroup(regex, input, startIndex);
    }
}
