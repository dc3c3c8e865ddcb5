/*
 * Hosts the login screen: the view binding is inflated on first use in onCreate, and its root
 * becomes the content view.
 */
package com.rensabex.talsania.ui.login

import android.os.Bundle
import com.rensabex.talsania.ui.common.BaseActivity
import databinding.ActivityLoginBinding

class LoginActivity : BaseActivity() {
  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    ActivityLoginBinding.inflate(layoutInflater)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
  }
}
