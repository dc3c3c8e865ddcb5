/*
 * Wraps a BackupStore in a new DirtyTrackingStore; each call makes a separate wrapper whose flag
 * starts clear.
 */
package app.backup4;

import kotlin.jvm.internal.Intrinsics;

public abstract class DirtyTrackingStoreKt {
    
        public static final DirtyTrackingStore asDirtyTrackingStore(BackupStore backupStore) {
            Intrinsics.checkNotNullParameter(backupStore, "<this>");
            return new DirtyTrackingStore(backupStore);
        }
    
}
