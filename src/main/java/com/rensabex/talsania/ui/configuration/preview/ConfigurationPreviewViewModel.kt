/*
 * Builds a configuration preview row and rebuilds it when the shared view model reports applied
 * configurations. onLoad refreshes the configuration in a blocking-loading coroutine, gets the
 * template check concurrently and merges everything into the current row. The click handlers post
 * one-shot PreviewEvents.
 */
package com.rensabex.talsania.ui.configuration.preview

import app.configuration.preview.SettingsRow
import app.configuration3.ConfigurationComposition
import app.model2.Configuration2
import extensions.toZonedDateTime
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.configuration.ConfigurationShareViewModel
import kotlinx.coroutines.async

class ConfigurationPreviewViewModel(
    private val configurationComposition: ConfigurationComposition,
    private val shared: ConfigurationShareViewModel
) : BaseViewModel() {

    override fun onLoad() {
        launchWithBlockingLoading {

            val configuration = configurationComposition.refreshConfiguration()
            val subtitle = configurationComposition.subtitle
            // Starts without suspending, so the template lookup overlaps the row building below;
            // it is awaited only when the data is set.
            val hasTemplates = async {
                configurationComposition.templates().isNotEmpty()
            }

            // Updating the existing row through withValues keeps its other state; the first load
            // starts from a default SettingsRow.
            val state = currentData as SettingsRow? ?: SettingsRow()

            // Properties are ordered by their group's order, with a stable sort keeping iteration
            // order within a group, and remote-enabled properties are dropped.
            val configurationData = Configuration2(
                configuration.template?.name,
                configuration.template?.description,
                configuration.timestamp.toZonedDateTime(),
                configuration
                    .properties
                    .asSequence()
                    .sortedBy { it.value.group.order }
                    .map { it.value }
                    .filter { !it.isRemoteEnabled }
                    .toList(),
                configuration.isDefault
            )

            setData(state.withValues(
                configurationData,
                subtitle.await(),
                hasTemplates.await()
            ))
        }

        // Attached before observing; each applied event calls reloadIfLoaded.
        shared.appliedEvents.observe(lifecycleHelper, {
            reloadIfLoaded()
        })
    }

    fun onSelectTemplateClicked() {
        postEvent(PreviewEvent.SelectTemplateEvent)
    }

    fun onEditClicked() {
        postEvent(PreviewEvent.EditEvent)
    }
}
