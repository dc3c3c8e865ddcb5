/*
 * Runs a command specification through three stages, each taking the result of the one before, and
 * returns the last result. The first two stages are built from the same configuration parameters
 * given once at construction, so one instance applies one fixed configuration to every
 * specification it processes; the sanitizing stage takes no configuration.
 */
package app.spec;

import com.rensabex.talsania.sdk.features.configuration.ParameterBanProcessor;
import com.rensabex.talsania.sdk.features.configuration.SanitizeCommandProcessor;

import org.jetbrains.annotations.NotNull;

import app.config.model.ConfigurationParameters;
import app.configuration2.LightCommandConfigurer;
import app.core.model.CommandSpecification;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies parameter bans, configuration rules and sanitizing to a command specification, in that order.
 */
public final class SpecificationProcessor {
    private final ParameterBanProcessor parameterBanProcessor;
    private final LightCommandConfigurer ruleProcessor;
    private final SanitizeCommandProcessor sanitizeProcessor;

    public SpecificationProcessor(@NotNull ConfigurationParameters configurationParameters) {
        Intrinsics.checkNotNullParameter(configurationParameters, "configurationParameters");
        this.parameterBanProcessor = new ParameterBanProcessor(configurationParameters);
        this.ruleProcessor = new LightCommandConfigurer(configurationParameters);
        this.sanitizeProcessor = new SanitizeCommandProcessor();
    }

    @NotNull
    public CommandSpecification process(@NotNull CommandSpecification specification) {
        Intrinsics.checkNotNullParameter(specification, "specification");
        // Bans run first, so the rules and sanitizing receive the specification as returned by the
        // ban step; reordering these calls changes which stage sees which input.
        CommandSpecification specificationWithParameterBan = parameterBanProcessor.applyParameterBans(specification);
        CommandSpecification configuredSpecification = ruleProcessor.configure(specificationWithParameterBan);
        CommandSpecification sanitizeSpecification = sanitizeProcessor
                .sanitizeSpecification(configuredSpecification);
        return sanitizeSpecification;
    }
}
