/*
 * Shows light-scene entries as cards, each with a brightness slider and an optional color
 * temperature slider, and reports slider moves and card taps through the three constructor
 * callbacks. The base list adapter holds the items and compares them with the two scene comparison
 * functions. onCreateViewHolder inflates a card whose sliders get fixed labels and placeholder
 * limits once. onBindViewHolder then calls bind, which points that holder's two reused listeners
 * at the current light before it writes ranges, values, visibility, accessibility text, selection
 * and the click handler.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene.configuration

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.device.slider.SliderConstraints
import app.binding.SliderCardBinding
import app.extensions2.layoutInflater
import app.model2.Light2
import app.model2.LightSceneDevice
import app.resources.AppResourceIds
import bindings.getFormattedString
import bindings.getString
import slider.bindValueListener
import com.rensabex.talsania.ui.common.getLightSceneContentsTheSameFunc
import com.rensabex.talsania.ui.common.getLightScenesTheSameFunc
import com.rensabex.talsania.ui.lists.RecyclerListAdapter
import com.rensabex.talsania.ui.views.MainSliderDelegateView
import com.rensabex.talsania.ui.views.NoSliderDelegateView

class LightSceneAdapter constructor(
    private val onClick: (Light2?) -> Unit,
    private val onBrightnessLevelChanged: (Light2?, Int?) -> Unit,
    private val onColorTemperatureLevelChanged: (Light2?, Int?) -> Unit,
) : RecyclerListAdapter<LightSceneDevice, RecyclerView.ViewHolder>(
    areItemsTheSame = getLightScenesTheSameFunc(),
    areContentsTheSame = getLightSceneContentsTheSameFunc(),
) {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates DeviceViewHolder; any other
        // holder type would throw ClassCastException here.
        bindDevice(holder as DeviceViewHolder, position)
    }

    fun bindDevice(holder: DeviceViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        return DeviceViewHolder(
            binding = SliderCardBinding.inflate(parent.layoutInflater, parent, false),
        )
    }

    inner class DeviceViewHolder(private val binding: SliderCardBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder creates these once and reuses them for every item it shows; bind re-points
         * them at the current light through setDevice.
         */
        private val brightnessListener = BrightnessListener(this@LightSceneAdapter)
        private val colorTemperatureListener = ColorTemperatureListener(this@LightSceneAdapter)

        /**
         * sliderImpl is attached to this delegate at creation; setColorTemperature decides whether
         * the brightness slider uses this delegate or mainSliderDelegate.
         */
        private val noSliderDelegate = NoSliderDelegateView(itemView.context).also {
            it.addSlave(binding.sliderImpl)
        }
        private val mainSliderDelegate = MainSliderDelegateView(itemView.context)

        init {
            binding.sliderBrightness.apply {
                attachSliderDelegate(mainSliderDelegate)
                componentAdapter = SliderConstraints(0, 100, 50)
                componentName = context.getString(AppResourceIds.brightness)
                componentDescription = null
                unit = context.getString(AppResourceIds.brightnessUnit)
                setOnValueChangeListener(brightnessListener)
            }

            binding.sliderColorTemperature.apply {
                attachSliderDelegate(noSliderDelegate)
                componentAdapter = SliderConstraints(1, 100, 50)
                componentName = context.getString(AppResourceIds.colorTemperature)
                componentDescription = null
                unit = context.getString(AppResourceIds.colorTemperatureUnit)
                setOnValueChangeListener(colorTemperatureListener)
            }
        }

        inner class BrightnessListener(private val adapter: LightSceneAdapter) : Function1<Int, Unit> {
            private var device: Light2? = null

            override fun invoke(level: Int) = onLevelChanged(level)

            private fun onLevelChanged(level: Int) {
                // Slider events that arrive before the first bind, or while the bound light is
                // null, are dropped.
                val light = device ?: return
                adapter.onBrightnessLevelChanged(light, level)
            }

            fun setDevice(light: Light2?) {
                this.device = light
            }
        }

        inner class ColorTemperatureListener(private val adapter: LightSceneAdapter) : Function1<Int, Unit> {
            private var device: Light2? = null

            override fun invoke(level: Int) = onLevelChanged(level)

            private fun onLevelChanged(level: Int) {
                val light = device ?: return
                adapter.onColorTemperatureLevelChanged(light, level)
            }

            fun setDevice(light: Light2?) {
                this.device = light
            }
        }

        private fun setBrightness(level: Int?) {
            // A scene without a brightness level shows the slider at 0.
            binding.sliderBrightness.value = level ?: 0
        }

        private fun setColorTemperature(level: Int?, levels: IntRange?) {
            // Both values are required. If either is null, the slider is hidden but keeps whatever
            // limits it had from init or from an earlier item.
            if (level != null && levels != null) {
                binding.sliderColorTemperature.apply {
                    componentAdapter = SliderConstraints(levels.first, levels.last, level)
                }
            }

            binding.sliderColorTemperature.visibility = if (level != null && levels != null) View.VISIBLE else View.GONE

            // The brightness slider's delegate depends on whether the color temperature slider is shown
            if (binding.sliderColorTemperature.visibility == View.VISIBLE) {
                binding.sliderBrightness.attachSliderDelegate(mainSliderDelegate)
            } else {
                binding.sliderBrightness.attachSliderDelegate(noSliderDelegate)
            }
        }

        fun bind(scene: LightSceneDevice) {
            val light = scene.light

            // These run before the slider values are written, so if writing a value fires the
            // listener, it reports this light rather than the one the holder showed before.
            brightnessListener.setDevice(light)
            colorTemperatureListener.setDevice(light)

            binding.caption.text = light.name

            // The range is applied before setBrightness writes the value, so the value lands in
            // this scene's range, e.g. lightLevelRange 0..100 gives min 0 and max 100.
            binding.sliderBrightness.bindValueListener(
                rangeMin = scene.lightLevelRange.first,
                rangeMax = scene.lightLevelRange.last,
                onValueChanged = brightnessListener,
            )
            setBrightness(scene.lightLevel)

            setColorTemperature(scene.colorTemperatureLevel, scene.colorTemperatureRange)

            // Label descriptions insert the light name into a formatted resource. Value
            // descriptions join the name and a resource string with one space, e.g. "Desk"
            // followed by the brightness value text.
            binding.sliderBrightness.labelContentDescription = binding.getFormattedString(AppResourceIds.brightnessLabelDescription, light.name)
            binding.sliderColorTemperature.labelContentDescription = binding.getFormattedString(AppResourceIds.colorTemperatureLabelDescription, light.name)
            binding.sliderBrightness.valueContentDescription = "${light.name} ${binding.getString(AppResourceIds.brightnessValueDescription)}"
            binding.sliderColorTemperature.valueContentDescription = "${light.name} ${binding.getString(AppResourceIds.colorTemperatureValueDescription)}"

            // Selection comes only from the scene item, so a recycled card never keeps the
            // previous item's selected state.
            binding.container.isSelected = scene.isSelected

            // Each bind replaces the previous listener, so a tap reports the light bound last, not
            // one from an earlier item.
            binding.root.setOnClickListener { onClick(light) }
        }
    }

    companion object
}
