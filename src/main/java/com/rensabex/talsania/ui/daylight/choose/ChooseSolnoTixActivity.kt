package com.rensabex.talsania.ui.daylight.choose

import android.os.Bundle
import com.rensabex.talsania.databinding.FragmentContainerBinding
import com.rensabex.talsania.ui.common.BaseActivity

class ChooseSolnoTixActivity : BaseActivity() {
    /**
     * NONE skips locking; the binding is only read from onCreate on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentContainerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }
}
