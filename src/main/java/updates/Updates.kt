package updates

import app.sync2.BatchProgressTracker
import app.sync2.UpdaterFactoryKt

/** UpdaterFactoryKt's static in the form Kotlin callers use. */
fun createUpdater(onUpdate: (Int) -> Unit): BatchProgressTracker = UpdaterFactoryKt.createUpdater(onUpdate)
