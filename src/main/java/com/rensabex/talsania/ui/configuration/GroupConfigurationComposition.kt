/*
 * Serves the configuration screen for one group: every operation first awaits the group loaded by
 * groupId, then hands it to the matching repository call for values, templates or settings. Name
 * and light type are read from that same group.
 */
package com.rensabex.talsania.ui.configuration

import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import app.configuration2.Template
import usecase.IdentificationUseCase
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.utils.create
import kotlinx.coroutines.runBlocking

class GroupConfigurationComposition(
    private val talsaNia: TalsaNiaRepository,
    private val groupId: Long
) : BaseConfigurationComposition() {

    /**
     * Awaited by every member below, so no repository call runs before the group has loaded.
     */
    val baseItem = create {
        talsaNia.loadGroupById(groupId)
    }

    override val subtitle = create {
        // A missing name becomes an empty subtitle.
        baseItem.await().name.orEmpty()
    }

    /**
     * Blocks the calling thread until the group has loaded.
     */
    override fun getLightType(): LightType = runBlocking {
        baseItem.await().referenceLight.type
    }

    override suspend fun applyConfiguration(overwrite: Boolean) =
        talsaNia.updateGroupValues(configurationValues.await(), baseItem.await(), overwrite)

    override suspend fun applyTemplate(template: Template, overwrite: Boolean) =
        talsaNia.applyTemplateToGroup(template, baseItem.await(), overwrite)

    override suspend fun saveTemplate(
        identification: IdentificationUseCase,
        values: List<ConfigurationValue>
    ) = talsaNia.saveGroupTemplate(
        baseItem.await(),
        identification.name,
        identification.description,
        values
    )

    override suspend fun templates() = talsaNia.loadGroupTemplates(baseItem.await())

    override suspend fun loadConfiguration() =
        mapConfiguration(talsaNia.loadGroupSettings(baseItem.await()))
}
