/*
 * Renders configuration values as label/value rows in a list. Each row is a full-width,
 * content-height LabeledRow created in onCreateViewHolder. onBindViewHolder hands the item at the
 * row's position to ViewHolder.bind. bind looks up the label by resource name and builds display
 * text for the value according to its subtype. Rows come from the inherited items list, which the
 * preview fragment replaces whenever new state arrives.
 */
package com.rensabex.talsania.ui.configuration.preview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rensabex.talsania.R
import com.rensabex.talsania.core.configurations.ConfigurationUnit
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import com.rensabex.talsania.ui.configuration.preview.ConfigurationPreviewAdapter.ViewHolder
import com.rensabex.talsania.ui.lists.RecyclerListAdapter
import i18n.getContextStringResolver
import app.configuration.preview.LabeledRow

class ConfigurationPreviewAdapter : RecyclerListAdapter<ConfigurationValue, ViewHolder>() {

  override fun getItemCount(): Int =
    items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
    ViewHolder(
      LabeledRow(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
        )
      }
    )

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(items[position])
  }

  inner class ViewHolder(private val view: LabeledRow) :
    RecyclerView.ViewHolder(view) {

    /**
     * Built on the first bind and reused for later binds of this holder; the enum branch below
     * creates its own resolver from the context instead.
     */
    private val resourceProvider by lazy {
      view.context.getContextStringResolver()
    }

    fun bind(property: ConfigurationValue) = with(view) {

      // The label is a string resource name resolved at runtime, not a compiled resource id.
      val name = resourceProvider.getStringByName(property.label)
      componentName = name

      componentValue = when (property) {
        is ConfigurationValue.EnumValue2 ->
          context.getContextStringResolver()
            .getStringByName(property.value.propertyNameRef)
        is ConfigurationValue.Bool ->
          context.getString(if (property.value) R.string.yes else R.string.no)
        is ConfigurationValue.Integer -> {
          val value = property.currentValue
          // The unit text follows the number with no separator; for example, 30 with MINUTES
          // becomes "30" immediately followed by the unit_minutes string.
          val unit = when (property.unit) {
            ConfigurationUnit.MINUTES -> context.getString(R.string.unit_minutes)
            ConfigurationUnit.SECONDS -> context.getString(R.string.unit_seconds)
            ConfigurationUnit.PERCENTAGE -> context.getString(R.string.unit_percentage)
            ConfigurationUnit.KELVIN -> context.getString(R.string.unit_kelvin)
          }
          "$value$unit"
        }
      }
      // Only the label name goes into the content description, not the formatted value.
      componentValueContentDescription =
        context.getString(R.string.configuration_value_content_description, name)
    }
  }
}
