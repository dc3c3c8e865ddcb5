/*
 * Turns a switch type into a list of command specifications, one per string in its translation
 * tables. The configuration parameters, fixed at construction, decide which one of two extra
 * tables is appended, according to whether color temperature is enabled.
 */
package app.spec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import app.config.model.ConfigurationParameters;
import app.core.model.CommandSpecification;
import app.model3.SwitchTypeCommands;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchSpecMapper {
    private final ConfigurationParameters configurationParameters;

    public SwitchSpecMapper(@NotNull ConfigurationParameters configurationParameters) {
        Intrinsics.checkNotNullParameter(configurationParameters, "configurationParameters");
        this.configurationParameters = configurationParameters;
    }

    @NotNull
    public final List toCommands(@NotNull SwitchTypeCommands switchType) {
        Intrinsics.checkNotNullParameter(switchType, "switchType");
        // Copying into a new ArrayList keeps addAll below from changing the list held by
        // switchType; the result is the base entries followed by the chosen extras, duplicates
        // kept, so three base and two extra entries give five commands in that order.
        List translationTable = new ArrayList(switchType.getTranslationTable());
        if (this.configurationParameters.isColorTemperatureEnabled()) {
            translationTable.addAll(switchType.getTranslationTableWithColorTemperatureEnabled());
        } else {
            translationTable.addAll(switchType.getTranslationTableWithColorTemperatureDisabled());
        }

        Iterable translations = translationTable;
        Collection commands = new ArrayList(CollectionsKt.collectionSizeOrDefault(translations, 10));

        for (Object translation : translations) {
            String command = (String) translation;
            // mask 6: second and third constructor arguments take their defaults
            CommandSpecification specification = new CommandSpecification(command, null, null);
            commands.add(specification);
        }

        return (List) commands;
    }
}
