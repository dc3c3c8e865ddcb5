/*
 * Hosts the daylight zone edit screen as a modal that slides up when it opens and down when it
 * closes, and builds its launch intent with EditDaylightZoneArgs carried as extras.
 */
package com.rensabex.talsania.ui.group.editdaylightzone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rensabex.talsania.R
import com.rensabex.talsania.ui.common.BaseActivity

class EditDaylightZoneActivity : BaseActivity() {

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.no_op, R.anim.slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_daylight_zone)
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_op)
        // Defaults to canceled so that leaving without saving reports no change; the fragment
        // switches this to RESULT_OK when a save succeeds.
        setResult(Activity.RESULT_CANCELED)
    }

    companion object {
        fun newIntent(context: Context, args: EditDaylightZoneArgs): Intent =
                Intent(context, EditDaylightZoneActivity::class.java).apply {
                    putExtras(args.toBundle())
                }
    }
}
