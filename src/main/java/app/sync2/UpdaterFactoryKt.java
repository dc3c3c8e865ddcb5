package app.sync2;

import functions.l_2;

import yi.Intrinsics;

public abstract class UpdaterFactoryKt {
    /**
     * Every call returns a new BatchProgressTracker built around onUpdate; nothing is cached.
     */
    public static final BatchProgressTracker createUpdater(l_2 onUpdate) {
        Intrinsics.g(onUpdate, "onUpdate");
        return new BatchProgressTracker(onUpdate);
    }
}
