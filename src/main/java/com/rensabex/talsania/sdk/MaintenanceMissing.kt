package com.rensabex.talsania.sdk

import app.model3.Scheduler
import app.model3.Uuid
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import java.util.Date

/*
 * The part of the network refresh whose routine is not in the build yet: downloading a light by its
 * UUID from the cloud's device registry (iot/backup/download/IotLightDownloader, with the device
 * scheme mapping). It fails, naming the job; the refresh then counts a light without an extended
 * address as offline.
 */
internal object LightDownloadMissing : Scheduler {
    override fun schedule(uuid: Uuid, date: Date): Call<*> = callOn { throw UnsupportedOperationException("downloadLight is not available yet") }
}
