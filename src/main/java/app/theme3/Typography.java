/*
 * Sets up a text theme and derived text styles. A font family is built from four entries, and a
 * q0_2 is built from it and seven z_2 styles. Three getters each copy one base style from that
 * shared q0_2, changing a single o_2.B value. Each getter checks its receiver, calls e on the
 * composer with its own key, and runs c_2.S and c_2.R around the copy only when c_2.G() is true.
 * It calls M last and then returns the copy.
 */
package app.theme3;

import androidx.compose.material.q0_2;
import androidx.compose.runtime.a_2;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.text.font.d_2;
import androidx.compose.ui.text.font.e_2;
import androidx.compose.ui.text.font.g_2;
import androidx.compose.ui.text.font.l_2;
import androidx.compose.ui.text.font.o_2;
import androidx.compose.ui.text.z_2;

import app.resources.IntegerIds;

import kotlinsupport.NullChecks;

import typeface.FontFamilies;

import units.TextSizes;

public abstract class Typography {
    /**
     * Each entry pairs an IntegerIds slot with an o_2.B value, in the order B with d, D with c, A
     * with a and C with b. Every entry shares l_2.b.b() and the trailing 0, 8 and null.
     */
    private static final e_2 fontFamily = FontFamilies.create(new d_2[]{ g_2.b( IntegerIds.integerSlotB, o_2.B.d(), l_2.b.b(), 0, 8, null), g_2.b( IntegerIds.integerSlotD, o_2.B.c(), l_2.b.b(), 0, 8, null), g_2.b( IntegerIds.integerSlotA, o_2.B.a(), l_2.b.b(), 0, 8, null), g_2.b( IntegerIds.integerSlotC, o_2.B.b(), l_2.b.b(), 0, 8, null)});

    // The int before the trailing null is the bit mask of arguments that take their default values.
    private static final q0_2 typography = new q0_2(fontFamily, new z_2(0L, TextSizes.sp(48), o_2.B.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextSizes.sp(54), null, null, null, 0, 0, null, 16646137, null), new z_2(0L, TextSizes.sp(32), o_2.B.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextSizes.sp(36), null, null, null, 0, 0, null, 16646137, null), new z_2(0L, TextSizes.sp(24), o_2.B.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextSizes.sp(28), null, null, null, 0, 0, null, 16646137, null), new z_2(0L, TextSizes.sp(20), o_2.B.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextSizes.sp(28), null, null, null, 0, 0, null, 16646137, null), null, null, new z_2(0L, TextSizes.sp(18), o_2.B.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextSizes.sp(24), null, null, null, 0, 0, null, 16646137, null), null, new z_2(0L, TextSizes.sp(16), o_2.B.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextSizes.sp(24), null, null, null, 0, 0, null, 16646137, null), null, null, new z_2(0L, TextSizes.sp(13), o_2.B.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextSizes.sp(16), null, null, null, 0, 0, null, 16646137, null), null, 11616, null);

    /**
     * Copies the style from typography.e(), putting o_2.B.a() in the fourth argument. The mask
     * 16777211 differs from the 16646137 used for the base styles, so a different set of arguments
     * counts as supplied.
     */
    public static final z_2 getH2Bold(q0_2 $this$h2Bold, a_2 $composer, int $changed) {
        // Rejecting a null receiver before e runs means the method never calls e without reaching
        // M.
        NullChecks.checkNotNullParameter($this$h2Bold, "<this>");
        // The same key is passed to c_2.S below, so change both together.
        $composer.e(-850697198);
        // G is checked again before R, so S and R stay paired only if G returns the same value
        // both times.
        if (c_2.G()) {
            c_2.S(-850697198, $changed, -1, "com.rensabex.talsania.ui.shared.compose.theming.<get-h2Bold> (Typography.kt:62)");
        }

        z_2 style = z_2.c(typography.e(), 0L, 0L, o_2.B.a(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null);
        if (c_2.G()) {
            c_2.R();
        }

        // Closes the sequence that e opened. The method has no early return, so every call that
        // reaches e also reaches this line.
        $composer.M();
        return style;
    }

    /**
     * Copies typography.a() with o_2.B.a() in the fourth argument, using the same mask 16777211 as
     * the other getters.
     */
    public static final z_2 getBodyBold(q0_2 $this$bodyBold, a_2 $composer, int $changed) {
        NullChecks.checkNotNullParameter($this$bodyBold, "<this>");
        // This key is also passed to c_2.S and differs from the other getters' keys.
        $composer.e(-1719451246);
        if (c_2.G()) {
            c_2.S(-1719451246, $changed, -1, "com.rensabex.talsania.ui.shared.compose.theming.<get-bodyBold> (Typography.kt:66)");
        }

        // Only the fourth argument carries a value here; the rest are placeholders covered by the
        // mask.
        z_2 style = z_2.c(typography.a(), 0L, 0L, o_2.B.a(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null);
        if (c_2.G()) {
            c_2.R();
        }

        // Must stay after the copy and before the return, matching the e call above.
        $composer.M();
        return style;
    }

    /**
     * Copies typography.d() with o_2.B.b(). In this file o_2.B.b() is otherwise used only for the
     * IntegerIds.integerSlotC font entry.
     */
    public static final z_2 getCaptionLight(q0_2 $this$captionLight, a_2 $composer, int $changed) {
        NullChecks.checkNotNullParameter($this$captionLight, "<this>");
        // This key is repeated in c_2.S, so change both together.
        $composer.e(-1662663310);
        if (c_2.G()) {
            c_2.S(-1662663310, $changed, -1, "com.rensabex.talsania.ui.shared.compose.theming.<get-captionLight> (Typography.kt:71)");
        }

        // All three getters build a new copy on each call, while the base typography stays
        // unchanged.
        z_2 style = z_2.c(typography.d(), 0L, 0L, o_2.B.b(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null);
        if (c_2.G()) {
            c_2.R();
        }

        // Same pairing with e as in the other getters.
        $composer.M();
        return style;
    }

    /**
     * Returns the single q0_2 built at class load. Unlike the other getters, it takes no composer
     * and makes no composer calls.
     */
    public static final q0_2 getTypography() {
        return typography;
    }

}
