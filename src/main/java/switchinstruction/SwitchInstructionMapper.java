/*
 * Maps a switch type to what the UI shows for it: a title resource, and a numbered list of setup
 * instructions read from a string resource. getSwitchInstructions picks the resource for each type
 * and splits its text on <br>. It then trims each piece, drops blank ones and numbers the rest
 * from 1 as SwitchInstruction values. GENERIC has no instructions and produces an empty list.
 */
package switchinstruction;

import android.content.Context;

import app.resources.AppResourceIds;

import com.rensabex.talsania.ui.models.SwitchTypeRepresentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class SwitchInstructionMapper {
    /**
     * Two-button and four-button variants of one family share a title, and any type not listed
     * falls back to the default title.
     */
    public static final int getSwitchTypeTitleRes(SwitchTypeRepresentation switchTypeRepresentation) {
        Intrinsics.checkNotNullParameter(switchTypeRepresentation, "<this>");

            return switch (switchTypeRepresentation) {
                case FOH_2_BUTTONS, FOH_4_BUTTONS -> AppResourceIds.switchTitleFoh;
                case UBISYS_2_BUTTONS, UBISYS_4_BUTTONS -> AppResourceIds.switchTitleUbisys;
                default -> AppResourceIds.switchTitleDefault;
            };


    }

    public static final List<SwitchInstruction> getSwitchInstructions(SwitchTypeRepresentation switchTypeRepresentation, Context context) {
        Integer descriptionId;
        Intrinsics.checkNotNullParameter(switchTypeRepresentation, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");

            // Unlike the title lookup, any type without a case here throws
            // NoWhenBranchMatchedException instead of falling back.
            switch (switchTypeRepresentation) {
                case FOH_2_BUTTONS:
                case FOH_4_BUTTONS:
                    descriptionId = Integer.valueOf(AppResourceIds.switchInstructionsFoh);
                    break;
                case GENERIC:
                    // A null id marks a type with no instructions and leads to the empty list at
                    // the end.
                    descriptionId = null;
                    break;
                case ILLUMRA_2_BUTTONS:
                case ILLUMRA_4_BUTTONS:
                    descriptionId = Integer.valueOf(AppResourceIds.switchInstructionsIllumra);
                    break;
                case LEGRAND_2_BUTTONS:
                    descriptionId = AppResourceIds.switchInstructionsLegrand2Buttons;
                    break;
                case LEGRAND_4_BUTTONS:
                    descriptionId = AppResourceIds.switchInstructionsLegrand4Buttons;
                    break;
                case PHILIPS_LEGACY_2_BUTTONS:
                    descriptionId = AppResourceIds.switchInstructionsLegacy2Buttons;
                    break;
                case PHILIPS_LEGACY_4_BUTTONS:
                    descriptionId = AppResourceIds.switchInstructionsLegacy4Buttons;
                    break;
                case SWS200_4_BUTTONS:
                    descriptionId = AppResourceIds.switchInstructionsSws200;
                    break;
                case UBISYS_2_BUTTONS:
                case UBISYS_4_BUTTONS:
                    descriptionId = AppResourceIds.switchInstructionsUbisys;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            if (descriptionId != null) {
                String description = context.getString(descriptionId.intValue());
                Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                // Instructions are separated by <br>; blank entries are dropped and the rest numbered from 1
                List parts = StringsKt.split(description, new String[]{"<br>"}, false, 0);
                // The list is sized to the number of split pieces; collectionSizeOrDefault uses 10
                // only when the size is unknown.
                ArrayList trimmed = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
                Iterator partIterator = parts.iterator();
                while (partIterator.hasNext()) {
                    trimmed.add(StringsKt.trim((String) partIterator.next()).toString());
                }
                ArrayList nonBlank = new ArrayList();
                Iterator trimmedIterator = trimmed.iterator();
                while (trimmedIterator.hasNext()) {
                    Object line = trimmedIterator.next();
                    // Blank pieces come from leading, trailing or doubled separators. For example,
                    // "A<br><br> B " splits into "A", "", " B ", which trim to "A", "", "B"; only
                    // "A" and "B" are kept.
                    if (!StringsKt.isBlank((String) line)) {
                        nonBlank.add(line);
                    }
                }
                ArrayList instructions = new ArrayList(CollectionsKt.collectionSizeOrDefault(nonBlank, 10));
                int i = 0;
                for (Object line : nonBlank) {
                    // Numbers follow positions in the filtered list, so dropped blanks leave no
                    // gaps: "A" is 1 and "B" is 2.
                    int number = i + 1;
                    // i can only turn negative by wrapping past Integer.MAX_VALUE, and that case
                    // throws.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    instructions.add(new SwitchInstruction(number, (String) line));
                    i = number;
                }
                return instructions;
            }
            // This is reached only when descriptionId is null, which happens only for GENERIC.
            return CollectionsKt.emptyList();

    }
}
