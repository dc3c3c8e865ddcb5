package args

import android.os.Bundle
import com.rensabex.talsania.data.models.TalsaNiaId

/**
 * The arguments of CloudSyncActivity: the projects whose sync failed, or null for all projects
 * (CloudSyncActivity.createIntentWithIds writes them, CloudSyncAllModule.provideArgs reads them).
 */
class ArgsParser(val projectIds: Array<TalsaNiaId>?) {
    fun toBundle(): Bundle = Bundle().apply { putParcelableArray("projectIds", projectIds) }

    companion object {
        fun fromBundle(bundle: Bundle): ArgsParser {
            bundle.classLoader = TalsaNiaId::class.java.classLoader
            @Suppress("DEPRECATION")
            val ids = bundle.getParcelableArray("projectIds")?.map { it as TalsaNiaId }?.toTypedArray()
            return ArgsParser(ids)
        }
    }
}
