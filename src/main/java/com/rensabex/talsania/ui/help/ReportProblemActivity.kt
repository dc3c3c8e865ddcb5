/*
 * Hosts the problem report screen, with all of its content supplied by the activity_report_problem
 * layout.
 */
package com.rensabex.talsania.ui.help

import android.os.Bundle
import com.rensabex.talsania.R
import com.rensabex.talsania.ui.common.BaseActivity

class ReportProblemActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_problem)
    }
}
