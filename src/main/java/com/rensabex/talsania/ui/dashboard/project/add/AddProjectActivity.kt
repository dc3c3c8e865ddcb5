/*
 * Hosts the add-project flow in a container layout and hands the base activity an
 * AddProjectViewModel that is assigned from outside this class.
 */
package com.rensabex.talsania.ui.dashboard.project.add

import android.os.Bundle
import app.binding.ContainerFragmentBinding
import com.rensabex.talsania.ui.common.BaseActivity
import addproject.AddProjectViewModel2 as AddProjectViewModel

class AddProjectActivity : BaseActivity() {
    private val binding: ContainerFragmentBinding
            by lazy(LazyThreadSafetyMode.NONE) {
                ContainerFragmentBinding.inflate(layoutInflater)
            }

    /**
     * Must be assigned before provideViewModel runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AddProjectViewModel

    override fun provideViewModel(): AddProjectViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
