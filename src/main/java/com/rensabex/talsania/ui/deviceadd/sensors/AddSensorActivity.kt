/*
 * Hosts the sensor-adding flow in an activity whose whole content view is the container layout,
 * inflated lazily and set in onCreate.
 */
package com.rensabex.talsania.ui.deviceadd.sensors

import android.os.Bundle
import app.binding.ContainerFragmentAltBinding
import com.rensabex.talsania.ui.common.BaseActivity

class AddSensorActivity : BaseActivity() {

  private val binding by lazy(LazyThreadSafetyMode.NONE) { ContainerFragmentAltBinding.inflate(layoutInflater) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(binding.root)
  }
}
