package com.rensabex.talsania.ui.configuration.preview

import app.configuration.preview.SettingsRow
import app.configuration3.ConfigurationComposition
import app.details.Configuration
import app.extensions2.toZonedDateTime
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
            val cache = configurationComposition.cache
            // Template lookup runs concurrently with building the configuration and is awaited
            // only when the state is written.
            val hasTemplates = async {
                configurationComposition.fetchConfiguration().isNotEmpty()
            }

            // Existing state is updated in place; a new SettingsRow is used only when no data is
            // set yet.
            val state = currentData ?: SettingsRow()

            // Properties are ordered by group order, remote-enabled ones are hidden, and title and
            // modelId are null without a template.
            val configurationData = Configuration(
                title = configuration.template?.name,
                modelId = configuration.template?.description,
                lastModified = configuration.timestamp.toZonedDateTime(),
                visibleProperties = configuration
                    .properties
                    .asSequence()
                    .sortedBy { it.value.group.order }
                    .map { it.value }
                    .filter { !it.isRemoteEnabled }
                    .toList(),
                usesDefaults = configuration.isDefault
            )

            currentData = state.withValues(
                configuration = configurationData,
                labelUri = cache.getLabelUri(),
                labelPreviewsExist = hasTemplates.await()
            )
        }

        // Attached before observing; each applied event calls initializeIfNeeded.
        shared.appliedEvents.attach(lifecycleHelper)
        shared.appliedEvents.observe(lifecycleHelper, {
            initializeIfNeeded()
        })
    }

    fun onConfirm() {
        postEvent(PreviewEvent.ConfirmEvent)
    }

    fun onCancel() {
        postEvent(PreviewEvent.CancelEvent)
    }
}
