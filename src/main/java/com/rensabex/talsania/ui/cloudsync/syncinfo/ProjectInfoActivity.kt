package com.rensabex.talsania.ui.cloudsync.syncinfo

import android.os.Bundle
import com.rensabex.talsania.ext.findNavController
import com.rensabex.talsania.ui.common.BaseActivity
import databinding.ActivityProjectInfoBinding
import extensions.require
import app.resources.LayoutResourceIds

class ProjectInfoActivity : BaseActivity() {

    /**
     * Created without locking; here it is only read from onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityProjectInfoBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val navController = findNavController(binding.projectInfoNavHost)
        // Extras must be present and hold a non-null projectId, otherwise fromBundle throws.
        val id = intent.extras.require().let { ProjectInfoActivityArgs.fromBundle(it) }.projectId
        // Opens the incomplete-lights view for this project as soon as the activity is created.
        // The layout's host names no graph: set here, its start destination is made with these args.
        navController.setGraph(
            LayoutResourceIds.projectInfoGraph,
            CloudSyncInfoFragmentArgs(CloudSyncInfoFragment.Args.ShowProjectWithIncompleteLights(id)).toBundle()
        )
    }
}
