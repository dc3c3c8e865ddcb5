/*
 * Wraps a DeviceCollection in a TrackingClient, and that TrackingClient in a BatchingClient. Each
 * call builds new wrappers, and a null collection fails before any wrapping happens.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

public abstract class CollectionAdapters {

    public static final BatchingClient toHandle(DeviceCollection deviceCollection) {
        Intrinsics.checkNotNullParameter(deviceCollection, "<this>");
        return new BatchingClient(toSource(deviceCollection));
    }

    public static final TrackingClient toSource(DeviceCollection deviceCollection) {
        Intrinsics.checkNotNullParameter(deviceCollection, "<this>");
        return new TrackingClient(deviceCollection);
    }
}
