/*
 * Saves a named configuration template for a group, zone or light. Each public overload resolves
 * the target's configuration parameters and scheme key, then hands them to the private overload.
 * That overload loads the scheme values, builds the template through ConfigurationMapper, sends it
 * through the lighting API and maps the reply back. Each step calls execute() inside one callOn
 * block, so the steps run in order.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration.templates

import app.config.model.ConfigurationParameters
import app.configuration.SchemaConfigurationLoader
import app.configuration2.Template
import app.configuration4.ConfigurationMapper
import app.model3.ApiServices
import app.model3.SchemeDefinition
import app.templates.TemplateRoutine
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.sdk.ext.toConfiguration
import com.rensabex.talsania.sdk.ext.toKey
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue

internal class DefaultTemplateRoutine(
  private val localPipe: ApiServices,
  private val schemaConfigurationLoader: SchemaConfigurationLoader
) : TemplateRoutine {

  override fun saveTemplateCall(
    group: Group,
    name: String,
    description: String,
    values: List<ConfigurationValue>
  ): Call<Template> = callOn {
    // The parameters are resolved before delegating because loading the scheme values needs both
    // the key and these parameters; the zone and light overloads follow the same two steps.
    val config = group.toConfiguration(localPipe).execute()
    saveTemplateCall(group.toKey(), config, name, description, values).execute()
  }

  override fun saveTemplateCall(
    zone: Zone,
    name: String,
    description: String,
    values: List<ConfigurationValue>
  ): Call<Template> = callOn {
    val config = zone.toConfiguration(localPipe).execute()
    saveTemplateCall(zone.toKey(), config, name, description, values).execute()
  }

  override fun saveTemplateCall(
    light: Light,
    name: String,
    description: String,
    values: List<ConfigurationValue>
  ): Call<Template> = callOn {
    val config = light.toConfiguration(localPipe).execute()
    saveTemplateCall(light.toKey(), config, name, description, values).execute()
  }

  private fun saveTemplateCall(
    scheme: SchemeDefinition,
    parameters: ConfigurationParameters,
    name: String,
    description: String,
    values: List<ConfigurationValue>
  ): Call<Template> = callOn {
    // The same scheme values are used to build the template and to map the reply, so the sent and
    // returned templates are read against one scheme.
    val schemeValues = schemaConfigurationLoader.loadWithOptions(
      scheme, parameters
    ).execute()
    val internalTemplate = ConfigurationMapper.toInternalTemplate(
      ConfigurationMapper.createTemplate(name, description, values, schemeValues)
    )

    localPipe.provideLightingApi().sendRequest(internalTemplate).execute()
      .let { ConfigurationMapper.fromInternalTemplate(it, schemeValues) }
  }
}
