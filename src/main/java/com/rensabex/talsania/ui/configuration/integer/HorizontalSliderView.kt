/*
 * Builds an integer input row: a name label, a description label, a swappable slider delegate and
 * an EditText showing the value with a unit. The slider works in offsets from min, from 0 to max -
 * min, and every public value adds min back. setComponentAdapter sets the range and value and
 * notifies the listener when the value changed. Text typed in the field is clamped into range when
 * focus leaves and pushed to the slider. The unit and range also size the field and limit its
 * length.
 */
package com.rensabex.talsania.ui.configuration.integer

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.InputRowBinding
import app.device.slider.SliderConstraints
import app.extensions2.layoutInflater
import app.resources.AppResourceIds
import com.rensabex.talsania.ui.shared.SliderDelegate
import com.rensabex.talsania.ui.views.PlainSliderDelegateView
import com.rensabex.talsania.utils.lazyNotNull
import com.rensabex.talsania.utils.getValue
import com.rensabex.talsania.utils.setValue

class HorizontalSliderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    var unit: CharSequence? = null
        set(value) {
            field = value
            // The unit affects both the field's width and length limit and the displayed text, so
            // both are refreshed.
            updateRestrictions()
            updateLabel()
        }
    var componentDescription: CharSequence?
        get() = binding.lblComponentDescription.text
        set(value) {
            binding.lblComponentDescription.text = value
            // A null or blank description hides the label instead of leaving an empty gap.
            binding.lblComponentDescription.visibility =
                if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    private var onValueChangeListener: ((Int) -> Unit)? = null

    var componentName: CharSequence?
        get() = binding.lblComponentName.text
        set(value) {
            binding.lblComponentName.text = value
            binding.lblComponentName.visibility =
                if (value.isNullOrBlank()) View.GONE else View.VISIBLE
            // The name also becomes the field's accessibility description. Whichever of this
            // setter and labelContentDescription runs last wins.
            binding.editText.contentDescription = componentName
        }
    var labelContentDescription: CharSequence?
        get() = binding.editText.contentDescription
        set(value) {
            binding.editText.contentDescription = value
        }

    /**
     * These are in user units. For example, min 10 and max 50 give the slider a range of 0..40.
     */
    private var min = 0
    private var max = 0
    /**
     * Setting value keeps the current min and max, so set the range first. For example, with min
     * 10 and progress 5, value is 15.
     */
    var value: Int
        get() = sliderDelegate.progress + min
        set(value) = setComponentAdapter(SliderConstraints(min, max, value))

    var valueContentDescription: String?
        get() = sliderDelegate.valueContentDescription
        set(value) {
            sliderDelegate.valueContentDescription = value
        }

    private val binding = InputRowBinding.inflate(context.layoutInflater, this)

    /**
     * The delegate is created and attached on first access. When a delegate replaces an existing
     * one, its settings are copied over.
     */
    private var sliderDelegate by lazyNotNull<SliderDelegate> {
        (PlainSliderDelegateView(context))
            .also(::attachSliderDelegate)
    }.setAfterChange { oldView, newView ->
        if (oldView != null)
            copySliderSettings(oldSlider = oldView, newSlider = newView)
    }

    /**
     * Slider progress arrives as an offset from min, and notifyValueChanged converts it.
     */
    private val sliderListener = SliderDelegate.Listener(
        onProgressChanged = { progress, _ ->
            notifyValueChanged(progress)
        }
    )

    /** The slider's range and value, as the configuration screen sets them. */
    var componentAdapter: SliderConstraints
        /**
         * The getter builds fresh constraints from the current state, with the current value as
         * the default value.
         */
        @JvmName("componentAdapter")
        get() = SliderConstraints(min, max, value)
        @JvmName("applyComponentAdapter")
        set(constraints) = setComponentAdapter(constraints)

    /** The name, unit and value description set by call, as the scene configuration sets them. */
    @JvmName("componentNameOf")
    fun setComponentName(name: CharSequence?) { componentName = name }

    @JvmName("unitOf")
    fun setUnit(unit: CharSequence?) { this.unit = unit }

    @JvmName("valueContentDescriptionOf")
    fun setValueContentDescription(description: String?) { valueContentDescription = description }

    fun setOnValueChangeListener(onChange: (Int) -> Unit) {
        onValueChangeListener = onChange
    }

    /**
     * A View can have only one parent, so the view is detached first. The container is cleared so
     * it holds a single delegate. The view must implement SliderDelegate or the cast fails.
     */
    fun attachSliderDelegate(sliderDelegate: View) {
        (sliderDelegate.parent as? ViewGroup)?.removeView(sliderDelegate)

        binding.container.apply {
            removeAllViews()
            addView(sliderDelegate)
            this@HorizontalSliderView.sliderDelegate = sliderDelegate as SliderDelegate
        }
    }

    fun setComponentAdapter(constraints: SliderConstraints) {
        // This is read before min changes, because value depends on min.
        val oldValue = value
        this.min = constraints.min
        this.max = constraints.max

        sliderDelegate.run {
            // For example, constraints (10, 50, 30) give the slider max 40 and progress 20.
            max = constraints.max - constraints.min
            progress = constraints.defaultValue - constraints.min

            // The listener is set again each time, so a freshly attached delegate also reports
            // changes.
            this.listener = sliderListener
        }

        updateRestrictions()

        // The listener fires only on a real change. Reapplying the same range and value calls
        // nothing.
        if (value != oldValue)
            notifyValueChanged(sliderDelegate.progress)
    }

    private fun copySliderSettings(oldSlider: SliderDelegate, newSlider: SliderDelegate) {
        newSlider.run {
            max = oldSlider.max
            progress = oldSlider.progress
            isDraggingEnabled = oldSlider.isDraggingEnabled
            listener = sliderListener
        }
    }

    private fun initEditText() {
        val editText = binding.editText
        editText.run {
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Fall back to the current value when the input is not a number.
                    val newValue = (editText.text.toString().toIntOrNull()
                        ?: (sliderDelegate.progress + min))
                        .coerceIn(min, max)

                    // For example, with range 0..100, typing 250 stores 100 and typing -3 stores
                    // 0.
                    sliderDelegate.progress = newValue - min
                    // This passes an offset, as the slider does. It also rewrites the field
                    // through updateLabel.
                    notifyValueChanged(newValue - min)
                } else {
                    // After 200 ms the field is replaced with the bare number and selected, so the
                    // user edits only the digits.
                    postDelayed({
                        val currentValue = (sliderDelegate.progress + min)
                            .coerceIn(min, max)
                        editText.setText(currentValue.toString())
                        editText.selectAll()
                    }, 200)
                }
            }

            setSelectAllOnFocus(true)

            setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE)
                    view.clearFocus()

                // Returning false lets the default editor action handling run as well.
                false
            }
        }
    }

    private fun notifyValueChanged(progress: Int) {
        val newProgress = progress + min
        onValueChangeListener?.invoke(newProgress)
        updateLabel()
    }

    private fun updateLabel() {
        // The label is read from the slider rather than from the notified value.
        val progress = sliderDelegate.progress + min
        val editText = binding.editText
        editText.setText(
            context.getString(
                AppResourceIds.valueWithUnit,
                progress.toString(),
                this.unit ?: ""
            )
        )
    }

    private fun updateRestrictions() {
        val editText = binding.editText
        editText.run {
            // The width is the digits of max, one extra, and the unit's length. For example, max
            // 100 and unit "cm" give 3 + 1 + 2 = 6 ems.
            minEms = (max.toString().length + 1 + (unit?.length ?: 0))

            // Replace any existing length limit with one fitting the widest value plus the unit.
            filters = filters
                .filter { it !is InputFilter.LengthFilter }
                .plus(
                    InputFilter.LengthFilter(
                        kotlin.math.max(max.toString().length, min.toString().length) + (unit?.length ?: 0)
                    )
                )
                .toTypedArray()
        }
    }

    init {
        // This sits at the end of the class, so binding is already initialized when it runs.
        initEditText()
    }
}
