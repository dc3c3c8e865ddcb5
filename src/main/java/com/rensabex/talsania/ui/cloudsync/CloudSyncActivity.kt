/*
 * Hosts the cloud sync navigation graph in a plain fragment host with no view model and ignores
 * events and state. On creation it reads an optional TalsaNiaId from the argCloudSyncId extra.
 * When one is present, it navigates straight to cloudSyncSingleFragment with that id. The
 * companion builds the intents that launch it.
 */
package com.rensabex.talsania.ui.cloudsync

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import args.ArgsParser
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.data.models.TalsaNiaId
import com.rensabex.talsania.ext.findNavController
import com.rensabex.talsania.ui.cloudsync.syncsingle.CloudSyncSingleFragmentArgs
import com.rensabex.talsania.ui.common.BaseActivity
import databinding.FragmentHostBinding

class CloudSyncActivity : BaseActivity() {

    /**
     * Inflated on first access. NONE skips locking, since the binding is used only from onCreate.
     */
    private val viewBinding: FragmentHostBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentHostBinding.inflate(layoutInflater)
    }

    override fun provideViewModel(): BaseViewModel? = null

    override fun onEvent(event: Any) {}

    override fun onState(state: Any) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        // API 33 added the typed getParcelableExtra, and older versions need the deprecated
        // generic overload.
        val id = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("argCloudSyncId", TalsaNiaId::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<TalsaNiaId>("argCloudSyncId")
        }
        // Without an id, the host stays on its graph's start destination.
        id?.let {
            findNavController(viewBinding.cloudSyncNavigationHost)
                .navigate(R.id.cloudSyncSingleFragment, CloudSyncSingleFragmentArgs(it).toBundle())
        }
    }

    companion object {

        /**
         * Delegates with a null list, so the extras come from an ArgsParser holding no ids.
         */
        fun createIntent(context: Context) = createIntentWithIds(context, null)

        fun createIntentWithId(context: Context, id: TalsaNiaId?) =
            Intent(context, CloudSyncActivity::class.java).apply {
                putExtra("argCloudSyncId", id)
            }

        fun createIntentWithIds(
            context: Context,
            ids: List<TalsaNiaId>?
        ) = Intent(context, CloudSyncActivity::class.java).apply {
            putExtras(ArgsParser(ids?.toTypedArray()).toBundle())
        }
    }
}
