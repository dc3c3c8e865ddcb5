/*
 * Bundles a SwitchType with three translation tables: a general one, one for colour temperature
 * enabled and one for it disabled. All four are required to be non-null, and they are stored and
 * returned as given. Equality and hash cover all four in declaration order.
 */
package app.model3;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchTypeCommands {
    private final SwitchType type;
    private final List translationTable;
    private final List translationTableWithColorTemperatureEnabled;
    private final List translationTableWithColorTemperatureDisabled;

    /**
     * All four arguments are checked before any field is assigned, so a null leaves no partly
     * built object.
     */
    public SwitchTypeCommands(SwitchType type, List translationTable, List translationTableWithColorTemperatureEnabled, List translationTableWithColorTemperatureDisabled) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(translationTable, "translationTable");
        Intrinsics.checkNotNullParameter(translationTableWithColorTemperatureEnabled, "translationTableWithColorTemperatureEnabled");
        Intrinsics.checkNotNullParameter(translationTableWithColorTemperatureDisabled, "translationTableWithColorTemperatureDisabled");
        this.type = type;
        this.translationTable = translationTable;
        this.translationTableWithColorTemperatureEnabled = translationTableWithColorTemperatureEnabled;
        this.translationTableWithColorTemperatureDisabled = translationTableWithColorTemperatureDisabled;
    }

    public final List getTranslationTable() {
        return this.translationTable;
    }

    public final List getTranslationTableWithColorTemperatureDisabled() {
        return this.translationTableWithColorTemperatureDisabled;
    }

    public final List getTranslationTableWithColorTemperatureEnabled() {
        return this.translationTableWithColorTemperatureEnabled;
    }

    public final SwitchType getType() {
        return this.type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwitchTypeCommands)) {
            return false;
        }
        SwitchTypeCommands switchTypeCommands = (SwitchTypeCommands) obj;
        if (!Intrinsics.areEqual(this.type, switchTypeCommands.type)) {
            return false;
        }
        // With standard lists the tables compare element by element, so the same entries in
        // another order make the objects unequal.
        if (!Intrinsics.areEqual(this.translationTable, switchTypeCommands.translationTable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.translationTableWithColorTemperatureEnabled, switchTypeCommands.translationTableWithColorTemperatureEnabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.translationTableWithColorTemperatureDisabled, switchTypeCommands.translationTableWithColorTemperatureDisabled)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds type and then the three tables with multiplier 31. For example, hashes 1, 2, 3 and
        // 4 give 1*31+2 = 33, then 33*31+3 = 1026, then 1026*31+4 = 31810.
        return (((((this.type.hashCode() * 31) + this.translationTable.hashCode()) * 31) + this.translationTableWithColorTemperatureEnabled.hashCode()) * 31) + this.translationTableWithColorTemperatureDisabled.hashCode();
    }

    public String toString() {
        SwitchType switchType = this.type;
        List translationTable = this.translationTable;
        List enabledTable = this.translationTableWithColorTemperatureEnabled;
        List disabledTable = this.translationTableWithColorTemperatureDisabled;
        // Uses the full field names, so each table is labelled in the text.
        return "SwitchTypeCommands(type=" + switchType + ", translationTable=" + translationTable + ", translationTableWithColorTemperatureEnabled=" + enabledTable + ", translationTableWithColorTemperatureDisabled=" + disabledTable + ")";
    }
}
