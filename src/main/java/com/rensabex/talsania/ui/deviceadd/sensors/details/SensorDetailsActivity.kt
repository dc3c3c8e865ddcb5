/*
 * Hosts the sensor details screen in a single pane layout. Callers build the launch intent through
 * Launcher.createIntent, which carries the sensor id.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rensabex.talsania.ui.common.BaseActivity
import app.binding.FragmentPaneBinding

class SensorDetailsActivity : BaseActivity() {
  private val binding: FragmentPaneBinding by lazy(LazyThreadSafetyMode.NONE) {
    FragmentPaneBinding.inflate(layoutInflater)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
  }

  companion object Launcher {
    fun createIntent(context: Context, sensorId: Long): Intent {
      // The args bundle is merged into the intent's extras, so the id sits under the key the args
      // class writes.
      return Intent(context, SensorDetailsActivity::class.java).putExtras(
        SensorDetailsActivityArgs(sensorId).toBundle()
      )
    }
  }
}
