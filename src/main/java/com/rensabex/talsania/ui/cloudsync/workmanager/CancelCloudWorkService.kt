/*
 * Starting this service with an intent from createIntent cancels one WorkManager work item, whose
 * id travels as a UUID string extra and is parsed back when the service starts.
 */
package com.rensabex.talsania.ui.cloudsync.workmanager

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.work.WorkManager
import java.util.UUID

class CancelCloudWorkService : Service() {

    /**
     * Cancels the work whose id is passed in the intent under [KEY_WORK_ID].
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing extra does nothing, and a malformed id string makes
        // UUID.fromString throw.
        intent?.getStringExtra(KEY_WORK_ID)?.let { stringId ->
            val workId = UUID.fromString(stringId)
            WorkManager.getInstance(applicationContext).cancelWorkById(workId)
        }
        return START_NOT_STICKY
    }

    /**
     * Binding returns null, so the service can only be started.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val KEY_WORK_ID = "extra.work.id"

        fun createIntent(context: Context, workId: UUID): Intent =
            Intent(context, CancelCloudWorkService::class.java)
                .apply {
                    putExtra(KEY_WORK_ID, workId.toString())
                }
    }
}
