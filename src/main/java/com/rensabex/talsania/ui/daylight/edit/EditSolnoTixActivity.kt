/*
 * Hosts the rename screen as its own activity: it inflates a panel layout, plays the enter and
 * exit transitions, and reports RESULT_CANCELED unless a save replaces that result.
 */
package com.rensabex.talsania.ui.daylight.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rensabex.talsania.ui.common.BaseActivity
import app.binding.PanelFragmentBinding
import app.resources.AttrIds

class EditSolnoTixActivity : BaseActivity() {

    companion object {
        /**
         * Packs the args into the extras so that fromBundle can rebuild them on the receiving
         * side.
         */
        fun createIntent(
            context: Context,
            args: EditSolnoTixActivityArgs,
        ): Intent =
            Intent(context, EditSolnoTixActivity::class.java)
                .putExtras(args.toBundle())
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PanelFragmentBinding.inflate(layoutInflater)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(AttrIds.stay, AttrIds.exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        overridePendingTransition(AttrIds.enter, AttrIds.stay)
        // Cancel is the default result, so closing without saving reports RESULT_CANCELED; only
        // the fragment's Saved handling overwrites it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED)
    }
}
