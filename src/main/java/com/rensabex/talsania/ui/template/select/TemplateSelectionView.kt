/*
 * Shows one template as a row of three labels: name, description and a short summary of its
 * configuration values. Setting name or description also shows that label, or hides it when the
 * text is null or blank. presentValues turns each value into a "label: value" line by resolving
 * strings by name and mapping booleans and integers to text. setValues lets a caller pass an
 * untyped list. The values label builds its content description from name, so name should be set
 * before the values or the description uses the old name.
 */
package com.rensabex.talsania.ui.template.select

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.binding.ThreeLabelRowBinding
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import app.extensions2.layoutInflater
import i18n.getContextStringResolver
import com.rensabex.talsania.R

class TemplateSelectionView
    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        // Inflated with attachToParent set to true, so the row's labels live inside this
        // FrameLayout.
        private val binding: ThreeLabelRowBinding =
            ThreeLabelRowBinding.inflate(context.layoutInflater, this, true)

        var description: CharSequence?
            get() = binding.lblTemplateDescription.text
            set(value) {
                binding.lblTemplateDescription.text = value

                // Hiding on blank as well as on null means a whitespace-only description takes up
                // no space.
                if (value.isNullOrBlank()) {
                    binding.lblTemplateDescription.visibility = View.GONE
                } else {
                    binding.lblTemplateDescription.visibility = View.VISIBLE
                }
            }

        var name: CharSequence?
            get() = binding.lblTemplateName.text
            set(value) {
                binding.lblTemplateName.text = value

                if (value.isNullOrBlank()) {
                    binding.lblTemplateName.visibility = View.GONE
                } else {
                    binding.lblTemplateName.visibility = View.VISIBLE
                }
                // Reads back through the getter, so the content description matches the text just
                // set.
                binding.lblTemplateName.contentDescription = name
            }

        // Shows at most the first four configuration values, one per line.
        fun presentValues(configProperties: List<ConfigurationValue>?) {
            // A null list hides the label, while an empty list keeps it visible with empty text.
            if (configProperties == null) {
                binding.lblValues.visibility = View.GONE
            } else {
                val resolver = context.getContextStringResolver()
                binding.lblValues.visibility = View.VISIBLE
                binding.lblValues.text =
                    configProperties
                        .take(4)
                        .joinToString(
                            separator = System.lineSeparator(),
                        ) { configProperty ->
                            val key = resolver.getStringByName(configProperty.label)
                            // Enum values resolve their name reference, booleans map to the enable
                            // or disable string, and integers print currentValue. For example, 5
                            // gives "Speed: 5" for a label that resolves to Speed.
                            val value =
                                when (configProperty) {
                                    is ConfigurationValue.EnumValue2 ->
                                        context.getContextStringResolver().getStringByName(
                                            configProperty.value.propertyNameRef,
                                        )
                                    is ConfigurationValue.Bool ->
                                        context.getString(
                                            if (configProperty.value) {
                                                R.string.checkbox_11e_enable
                                            } else {
                                                R.string.checkbox_11e_disable
                                            },
                                        )
                                    is ConfigurationValue.Integer -> {
                                        configProperty.currentValue.toString()
                                    }
                                }

                            "$key: $value"
                        }
                binding.lblValues.contentDescription =
                    context.getString(R.string.configuration_summary, name)
            }
        }

        /** The values as the template list's holder sets them. */
        fun setValues(values: List<*>?) = presentValues(values?.filterIsInstance<ConfigurationValue>())

        companion object
    }
