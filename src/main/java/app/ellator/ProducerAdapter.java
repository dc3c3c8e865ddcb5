/*
 * Wraps a function from name to label as a LabelResolver. Each resolve call passes the non-null
 * name to that function and returns its result unchanged.
 */
package app.ellator;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class ProducerAdapter {
    public static final LabelResolver createLookup(final Function1<? super String, String> producer) {
        Intrinsics.checkNotNullParameter(producer, "producer");
        return new LabelResolver() {
            @Override
            public String resolve(String name) {
                Intrinsics.checkNotNullParameter(name, "name");
                return (String) producer.invoke(name);
            }
        };
    }
}
