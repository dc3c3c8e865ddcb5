/*
 * A ConfigurationSource pairs the configuration values to send with a ConfigurationResolver to
 * diff against, and three implementations fill the pair differently. ConfigurationBacked builds
 * its resolver from a Configuration2's properties and asks the DiffProcessor for changed
 * properties on each getValues call. ValuesBacked builds it from a value list and runs that list
 * through diffValues on each call. SendableValues returns its list untouched and resolves against
 * a second list. ConfigurationSourceFactory, reached through FACTORY, builds each kind after
 * checking every argument for null.
 */
package app.config.values;

import com.rensabex.talsania.sdk.features.configuration.DiffProcessor;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.configuration2.Configuration2;
import app.configuration2.ConfigurationProperty;
import app.configuration2.ConfigurationResolver;

public interface ConfigurationSource {
    /**
     * The factory's constructor is private, so this field and INSTANCE refer to the one instance
     * that builds sources.
     */
    public static final ConfigurationSourceFactory FACTORY = ConfigurationSourceFactory.INSTANCE;

    public final class ConfigurationBacked implements ConfigurationSource {
        private final Configuration2 configuration;
        private final DiffProcessor diffProcessor;
        private final ConfigurationResolver diffTarget;

        public ConfigurationBacked(Configuration2 configuration, DiffProcessor diffProcessor) {
            Intrinsics.checkNotNullParameter(configuration, "configuration");
            Intrinsics.checkNotNullParameter(diffProcessor, "diffProcessor");
            this.configuration = configuration;
            this.diffProcessor = diffProcessor;
            // The resolver is built once here; getValues diffs again on every call but reuses this
            // resolver.
            this.diffTarget = ConfigurationResolver.Companion.fromProperties(configuration.getProperties());
        }

        @Override
        public ConfigurationResolver getDiffTarget() {
            return this.diffTarget;
        }

        @Override
        public List getValues() {
            Iterable properties = this.diffProcessor.diffConfiguration(this.configuration);
            // collectionSizeOrDefault sizes the list to the diff result's size when that result is
            // a Collection, and to 10 otherwise; it only affects the initial capacity.
            List values = new ArrayList(CollectionsKt.collectionSizeOrDefault(properties, 10));
            for (Object o : properties) {
                // Each element is cast to ConfigurationProperty, so the diff result must hold only
                // those. The output keeps the diff's order.
                values.add(((ConfigurationProperty)o).getValue());
            }
            return values;
        }
    }

    public final class ConfigurationSourceFactory {
        static final ConfigurationSourceFactory INSTANCE = new ConfigurationSourceFactory();

        private ConfigurationSourceFactory() {
        }

        // Bit 1 of the mask marks allValues as omitted; it then defaults to valuesToSend.
        public static ConfigurationSource fromValuesToSendWithDefaults$default(ConfigurationSourceFactory factory, List valuesToSend, List allValues, int mask, Object marker) {
            // Example: mask 2 with valuesToSend [a, b] yields a SendableValues that both sends and
            // diffs against [a, b]. Mask 0 keeps the allValues given.
            if((mask & 2) != 0) {
                allValues = valuesToSend;
            }
            return factory.fromValuesToSend(valuesToSend, allValues);
        }

        public final ConfigurationSource fromConfiguration(Configuration2 configuration, DiffProcessor diffProcessor) {
            Intrinsics.checkNotNullParameter(configuration, "configuration");
            Intrinsics.checkNotNullParameter(diffProcessor, "diffProcessor");
            return new ConfigurationBacked(configuration, diffProcessor);
        }

        /**
         * The configuration's values that differ from what the diff processor compares against, as
         * the configuration applier asks for them.
         */
        public final ConfigurationSource create(Configuration2 configuration, DiffProcessor diffProcessor) {
            return fromConfiguration(configuration, diffProcessor);
        }

        public final ConfigurationSource fromValues(List configurationValues, DiffProcessor diffProcessor) {
            Intrinsics.checkNotNullParameter(configurationValues, "values");
            Intrinsics.checkNotNullParameter(diffProcessor, "diffProcessor");
            return new ValuesBacked(configurationValues, diffProcessor);
        }

        /**
         * getValues hands valuesToSend back as is, while allValues only feeds the diff target, so
         * the two lists may differ.
         */
        public final ConfigurationSource fromValuesToSend(List valuesToSend, List allValues) {
            Intrinsics.checkNotNullParameter(valuesToSend, "valuesToSend");
            Intrinsics.checkNotNullParameter(allValues, "allValues");
            return new SendableValues(valuesToSend, allValues);
        }
    }

    public final class SendableValues implements ConfigurationSource {
        private final ConfigurationResolver diffTarget;
        private final List values;

        public SendableValues(List values, List configurationValues) {
            Intrinsics.checkNotNullParameter(values, "values");
            Intrinsics.checkNotNullParameter(configurationValues, "configurationValues");
            this.values = values;
            // Only the second list reaches the resolver; the first is kept as given and never
            // passes through a diff processor.
            this.diffTarget = ConfigurationResolver.Companion.fromValues(configurationValues);
        }

        @Override
        public ConfigurationResolver getDiffTarget() {
            return this.diffTarget;
        }

        @Override
        public List getValues() {
            return this.values;
        }
    }

    /**
     * Each implementation builds this resolver once in its constructor and returns the same object
     * on every call.
     */
    ConfigurationResolver getDiffTarget();

    /**
     * ConfigurationBacked and ValuesBacked recompute this on every call through their
     * DiffProcessor, while SendableValues returns its stored list.
     */
    List<com.rensabex.talsania.sdk.features.configuration.ConfigurationValue> getValues();

    public final class ValuesBacked implements ConfigurationSource {
        private final DiffProcessor diffProcessor;
        private final ConfigurationResolver diffTarget;
        private final List values;

        public ValuesBacked(List configurationValues, DiffProcessor diffProcessor) {
            Intrinsics.checkNotNullParameter(configurationValues, "configurationValues");
            Intrinsics.checkNotNullParameter(diffProcessor, "diffProcessor");
            this.values = configurationValues;
            this.diffProcessor = diffProcessor;
            // The resolver comes from the same list as values, which is why equals and hashCode
            // leave it out.
            this.diffTarget = ConfigurationResolver.Companion.fromValues(configurationValues);
        }

        @Override
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof ValuesBacked)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.values, ((ValuesBacked)other).values)) {
                return false;
            }
            return Intrinsics.areEqual(this.diffProcessor, ((ValuesBacked)other).diffProcessor);
        }

        @Override
        public ConfigurationResolver getDiffTarget() {
            return this.diffTarget;
        }

        @Override
        public List getValues() {
            // The stored list is diffed again on every call; nothing is cached between calls.
            return this.diffProcessor.diffValues(this.values);
        }

        @Override
        public int hashCode() {
            // The hash combines the same two fields equals compares. For example, a values hash of
            // 3 and a processor hash of 2 give 2 + 3 * 31 = 95.
            return this.diffProcessor.hashCode() + this.values.hashCode() * 0x1F;
        }

        @Override
        public String toString() {
            return "FromConfigurationValues(configurationValues=" + this.values + ", diffProcessor=" + this.diffProcessor + ")";
        }
    }

}
