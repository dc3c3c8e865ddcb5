package app.theme3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.TextStyle;

import app.resources.IntegerIds;

import kotlin.jvm.internal.Intrinsics;

import typeface.FontFamilies;

import units.TextSizes;

/**
 * Theme text styles; each getter copies one shared style and changes a single argument.
 */
public abstract class Typography {
    /**
     * All four font entries pass 0 with mask 8, which is bit 3, so that fourth argument takes its
     * default value rather than 0.
     */
    private static final FontFamily fontFamily = FontFamilies.create(new Font[]{ FontKt.Font$default( IntegerIds.integerSlotB, FontWeight.Companion.d(), FontStyle.b.b(), 0, 8, null), FontKt.Font$default( IntegerIds.integerSlotD, FontWeight.Companion.c(), FontStyle.b.b(), 0, 8, null), FontKt.Font$default( IntegerIds.integerSlotA, FontWeight.Companion.a(), FontStyle.b.b(), 0, 8, null), FontKt.Font$default( IntegerIds.integerSlotC, FontWeight.Companion.b(), FontStyle.b.b(), 0, 8, null)});

    // The int before the trailing null is the bit mask of arguments that take their default values.
    private static final androidx.compose.material.Typography typography = new androidx.compose.material.Typography(fontFamily, new TextStyle(0L, TextSizes.sp(48), FontWeight.Companion.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextSizes.sp(54), null, null, null, 0, 0, null, 16646137, null), new TextStyle(0L, TextSizes.sp(32), FontWeight.Companion.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextSizes.sp(36), null, null, null, 0, 0, null, 16646137, null), new TextStyle(0L, TextSizes.sp(24), FontWeight.Companion.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextSizes.sp(28), null, null, null, 0, 0, null, 16646137, null), new TextStyle(0L, TextSizes.sp(20), FontWeight.Companion.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextSizes.sp(28), null, null, null, 0, 0, null, 16646137, null), null, null, new TextStyle(0L, TextSizes.sp(18), FontWeight.Companion.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextSizes.sp(24), null, null, null, 0, 0, null, 16646137, null), null, new TextStyle(0L, TextSizes.sp(16), FontWeight.Companion.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextSizes.sp(24), null, null, null, 0, 0, null, 16646137, null), null, null, new TextStyle(0L, TextSizes.sp(13), FontWeight.Companion.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextSizes.sp(16), null, null, null, 0, 0, null, 16646137, null), null, 11616, null);

    public static final TextStyle getH2Bold(androidx.compose.material.Typography $this$h2Bold, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$h2Bold, "<this>");
        // The same key goes to e here and to S below; change both together.
        $composer.e(-850697198);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-850697198, $changed, -1, "com.rensabex.talsania.ui.shared.compose.theming.<get-h2Bold> (Typography.kt:62)");
        }

        // 16777211 is 0xFFFFFB, which clears only bit 2, so the third value, FontWeight.Companion.a(), is the
        // only change to the base style.
        TextStyle style = TextStyle.copy$default(typography.e(), 0L, 0L, FontWeight.Companion.a(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // Pairs with the e call above, so an early return before it would leave them unbalanced.
        $composer.M();
        return style;
    }

    public static final TextStyle getBodyBold(androidx.compose.material.Typography $this$bodyBold, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$bodyBold, "<this>");
        $composer.e(-1719451246);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1719451246, $changed, -1, "com.rensabex.talsania.ui.shared.compose.theming.<get-bodyBold> (Typography.kt:66)");
        }

        TextStyle style = TextStyle.copy$default(typography.a(), 0L, 0L, FontWeight.Companion.a(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.M();
        return style;
    }

    public static final TextStyle getCaptionLight(androidx.compose.material.Typography $this$captionLight, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$captionLight, "<this>");
        $composer.e(-1662663310);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1662663310, $changed, -1, "com.rensabex.talsania.ui.shared.compose.theming.<get-captionLight> (Typography.kt:71)");
        }

        TextStyle style = TextStyle.copy$default(typography.d(), 0L, 0L, FontWeight.Companion.b(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.M();
        return style;
    }

    public static final androidx.compose.material.Typography getTypography() {
        return typography;
    }

}
