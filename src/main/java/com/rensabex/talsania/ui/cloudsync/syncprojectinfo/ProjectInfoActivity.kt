/*
 * Hosts the project info navigation graph and passes the projectId from its intent extras to the
 * graph's start destination.
 */
package com.rensabex.talsania.ui.cloudsync.syncprojectinfo

import android.os.Bundle
import androidx.navigation.findNavController
import com.rensabex.talsania.R
import com.rensabex.talsania.ext.require
import com.rensabex.talsania.ui.common.BaseActivity

class ProjectInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_project_info)

        // The nav host is in the layout set above, so setContentView must come first.
        val navController = findNavController(R.id.projectInfoNavHost)
        val projectId = ProjectInfoActivityArgs.fromBundle(intent.extras.require()).projectId
        val navArgs = ProjectInfoNavArgs(projectId).toBundle()
        navController.setGraph(R.navigation.project_info_nav_graph, navArgs)
    }
}
