/*
 * Chains several processor providers and answers each lookup with the first non-null result,
 * trying them in the order they were added. The Builder collects providers into a list and hands
 * that same list to the composite.
 */
package app.requests;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CompositeProcessorProvider implements ProcessorProvider {
    private final List<ProcessorProvider> providers;

    public CompositeProcessorProvider(final List<ProcessorProvider> installed) {
        Intrinsics.checkNotNullParameter(installed, "installed");
        this.providers = installed;
    }

    @Override
    public RequestProcessor get(final Object key) {
        // Returns null only when every provider returns null, which includes the case where no
        // provider was added.
        for (ProcessorProvider provider : this.providers) {
            RequestProcessor processor = provider.get(key);
            if (processor != null) {
                return processor;
            }
        }

        return null;
    }


    public static final class Builder {
        private final List<ProcessorProvider> providers;

        public Builder() {
            this.providers = new ArrayList<ProcessorProvider>();
        }

        /**
         * The builder's own list is passed without copying, so providers added after build also
         * show up in the composite that was already built.
         */
        public final ProcessorProvider build() {
            return new CompositeProcessorProvider(this.providers);
        }

        public final Builder addProvider(final ProcessorProvider provider) {
            Intrinsics.checkNotNullParameter(provider, "provider");
            ((Collection)this.providers).add(provider);
            return this;
        }
    }
}
