/*
 * Shows one labelled value row built from a shared inflated layout: a subtitle label, a value and
 * an optional action button. Initial texts and the button's visibility come from XML attributes.
 * Setters update the texts and actions later. A long press copies the value to the clipboard by
 * default.
 */
package com.rensabex.talsania.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.binding.ItemTripleBinding
import app.extensions2.layoutInflater
import com.rensabex.talsania.R
import com.rensabex.talsania.utils.ClipboardHelper

class DetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this FrameLayout, so the binding's views are its children.
     */
    private val binding = ItemTripleBinding.inflate(context.layoutInflater, this, true)

    init {
        with(
            context.obtainStyledAttributes(
                attrs,
                R.styleable.DetailsView,
                defStyleAttr,
                0
            )
        ) {
            // Missing text attributes become empty strings rather than null.
            val subtitleText = getString(R.styleable.DetailsView_detailsSubtitleText) ?:  ""
            val valueText = getString(R.styleable.DetailsView_detailsValueText) ?:  ""
            val titleText = getString(R.styleable.DetailsView_detailsTitleText) ?:  ""
            val titleVisible = getBoolean(R.styleable.DetailsView_detailsTitleVisible, false)

            binding.subtitleText.text = subtitleText
            binding.valueText.text = valueText
            // The title attribute labels the action button, which stays hidden unless
            // detailsTitleVisible is true.
            binding.btnDetailsAction.text = titleText
            binding.btnDetailsAction.visibility = if (!titleVisible) GONE else VISIBLE
            // Marks the subtitle as the accessibility label of the value view.
            binding.subtitleText.labelFor = binding.valueText.id
            // Texts are read when the press happens, so values set later through setName or
            // setValue are the ones copied.
            setLongPressAction {
                ClipboardHelper.copyToClipboard(
                    context,
                    binding.valueText.text.toString(),
                    context.getString(
                        R.string.global_clipboard_label_placeholder,
                        binding.subtitleText.text
                    )
                )
            }

            recycle()
        }
    }

    fun setName(name: String) {
        binding.subtitleText.text = name
        // Re-applied after the text changes so the label pairing stays in place.
        binding.subtitleText.labelFor = binding.valueText.id
    }

    fun setValue(value: String) {
        binding.valueText.text = value
    }

    fun setAction(action: () -> Unit) {
        // Replaces any earlier click listener on the button.
        binding.btnDetailsAction.setOnClickListener { action() }
    }

    fun setLongPressAction(action: () -> Unit) {
        // Calling this again replaces the default copy action; returning true marks the long press
        // as handled.
        setOnLongClickListener {
            action()
            true
        }
    }

    fun setActionLabel(value: String) {
        binding.btnDetailsAction.text = value
    }

    var btnDetailsContentDescription: CharSequence?
        get() = binding.btnDetailsAction.contentDescription
        set(value) {
            binding.btnDetailsAction.contentDescription = value
        }
}
