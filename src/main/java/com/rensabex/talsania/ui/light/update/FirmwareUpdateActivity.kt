/*
 * Hosts the firmware update screen. It inflates the host layout binding on first use and sets that
 * binding's root as the content view.
 */
package com.rensabex.talsania.ui.light.update

import android.os.Bundle
import app.binding.HostFragmentBinding
import com.rensabex.talsania.ui.common.BaseActivity

class FirmwareUpdateActivity : BaseActivity() {
  /**
   * NONE skips locking because the binding is first read in onCreate.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    HostFragmentBinding.inflate(layoutInflater)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
  }
}
