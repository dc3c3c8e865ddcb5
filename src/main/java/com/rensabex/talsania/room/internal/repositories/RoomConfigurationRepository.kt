/*
 * Implements LightingApi by storing and loading lighting configurations and templates through
 * DeviceDao, with each operation run by execute on executorService and callbackExecutor. Every
 * save passes through persistConfiguration, which writes the template, inserts a new configuration
 * row and copies its properties. The saveConfiguration overload then links the new configuration
 * id to a zone, group or light. Loading for a zone or light gathers the candidate configurations,
 * sorts them newest first and merges their properties so the newest value wins for each key.
 * Loading for a group reads only the group's own configuration.
 */
package com.rensabex.talsania.room.internal.repositories

import app.model.copy
import api.LightingApi
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import app.backup.DeviceDao
import app.model.Configuration2 as Configuration
import app.model.ConfigurationProperty
import app.model.ConfigurationWithProperties
import app.model.Template
import app.mapper.TalsaNiaMapper
import app.mapper.execute
import app.mapper.toDbText
import app.model3.InternalConfiguration
import app.model3.InternalTemplate
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

internal class RoomConfigurationRepository(
    private val dao: DeviceDao,
    private val executorService: ExecutorService,
    private val callbackExecutor: Executor,
    private val mappers: TalsaNiaMapper
) : LightingApi {

    override fun loadConfiguration(group: Group): Call<InternalConfiguration> {
        return execute(executorService, callbackExecutor) {
            // The template is looked up only when the stored configuration has a templateId. A
            // missing group configuration ends in IllegalArgumentException inside the executed
            // block.
            dao.findGroupConfiguration(group.groupId)?.let {
                mappers.toCoreConfiguration(it, it.templateId?.let { id -> dao.findTemplate(id) })
            } ?: throw IllegalArgumentException("Required value was null.")
        }
    }

    override fun deleteConfiguration(light: Light): Call<Unit> {
        return execute(executorService, callbackExecutor) {
            // The MAC address goes through toDbText, the same form used when light configurations
            // are linked and looked up.
            dao.deleteLightConfiguration(light.macAddress.toDbText())
        }
    }

    /**
     * This always inserts a new configuration row and never updates the row behind
     * configuration.id. Callers must link the returned id themselves.
     */
    private fun persistConfiguration(configuration: InternalConfiguration): InternalConfiguration {
        val savedConfig = mappers.toRoomConfiguration(configuration)
        // A template without an id is stored as a new one, otherwise the stored one is updated.
        val scheduleId = configuration.template?.let {
            if (it.id == 0L) insertTemplate(it)
            else {
                val schedule = mappers.toRoomTemplateWithProperties(it)
                // saved.createdAt keeps the stored creation time, and the next Date argument is
                // the current time.
                val saved = dao.findTemplate(it.id)

                dao.updateTemplate(
                    Template(
                        schedule.id,
                        schedule.name,
                        schedule.description,
                        saved.createdAt,
                        Date(),
                        null
                    )
                )
                // Despite its name, scheduleId holds a template object, or null when there is no
                // template. Only its id is read when the configuration row is inserted.
                mappers.toRoomTemplate(schedule)
            }
        }
        // The id passed is 0, and the id returned by insertConfiguration is used for the
        // properties and the read-back.
        val configId = dao.insertConfiguration(
            Configuration(
                0,
                Date(),
                scheduleId?.id,
                Date(),
                Date(),
                null
            )
        )
        savedConfig.properties.forEach {
            // Each property gets id 0 and the new configId, so it is added as a new row for this
            // configuration. Rows of the configuration it was mapped from are left as they are.
            val config = it.copy(id = 0, configurationId = configId)
            dao.insertConfigurationProperty(config)
        }

        // The configuration is read back by configId so the result shows what was stored. The
        // template is converted with toRoomTemplateWithProperties to match what
        // toCoreConfiguration takes.
        return mappers.toCoreConfiguration(
            dao.findConfiguration(configId),
            scheduleId?.let { mappers.toRoomTemplateWithProperties(it) }
        )
    }

    override fun saveConfiguration(
        configuration: InternalConfiguration,
        zone: Zone
    ): Call<InternalConfiguration> {
        return execute(executorService, callbackExecutor) {
            // The zone link is set only after persisting, because it needs the id of the newly
            // inserted configuration.
            persistConfiguration(configuration).also {
                dao.setZoneConfiguration(it.id, zone.id.value)
            }
        }
    }

    override fun saveConfiguration(
        configuration: InternalConfiguration,
        group: Group
    ): Call<InternalConfiguration> {
        return execute(executorService, callbackExecutor) {
            persistConfiguration(configuration).also {
                // This is linked to the group the same way as the zone overload.
                dao.setGroupConfiguration(it.id, group.groupId)
            }
        }
    }

    override fun saveConfiguration(
        configuration: InternalConfiguration,
        light: Light
    ): Call<InternalConfiguration> {
        return execute(executorService, callbackExecutor) {
            persistConfiguration(configuration).also {
                // Links are keyed by MAC text, which loadConfiguration(light) and
                // deleteConfiguration(light) also look up.
                dao.setLightConfiguration(it.id, light.macAddress.toDbText())
            }
        }
    }

    override fun templates(): Call<List<InternalTemplate>> {
        return execute(executorService, callbackExecutor) {
            dao.getAllTemplates().map(mappers::toRoomTemplate)
        }
    }

    /**
     * Used for id-less templates in persistConfiguration and by saveTemplate. It always inserts a
     * new template row, even when the template already has an id.
     */
    private fun insertTemplate(
        template: InternalTemplate
    ): InternalTemplate {
        val schedule = mappers.toRoomTemplateWithProperties(template)

        // createdAt is taken from the input, while the following date is the current time. The
        // returned id ties the copied properties to the new row.
        val scheduleId = dao.insertTemplate(
            Template(
                0,
                schedule.name,
                schedule.description,
                schedule.createdAt,
                Date(),
                null
            )
        )

        schedule.properties.forEach {
            // Properties are re-inserted with id 0 under the new template id, the same way
            // configuration properties are.
            val property = it.copy(id = 0, templateId = scheduleId)
            dao.insertTemplateProperty(property)
        }

        // The template is read back by its new id so the result carries the stored properties and
        // ids.
        return mappers.toRoomTemplate(dao.findTemplate(scheduleId))
    }

    override fun saveTemplate(template: InternalTemplate): Call<InternalTemplate> {
        return execute(executorService, callbackExecutor) {
            insertTemplate(template)
        }
    }

    override fun deleteConfiguration(group: Group): Call<Unit> {
        return execute(executorService, callbackExecutor) {
            dao.deleteGroupConfiguration(group.groupId)
        }
    }

    /**
     * Two candidates exist: the zone's own configuration and the one from
     * findZoneGroupConfiguration. After sorting newest first, the newer row and its properties
     * take precedence. If neither exists, mergeConfigurations throws from first() on the empty
     * list.
     */
    override fun loadConfiguration(zone: Zone): Call<InternalConfiguration> {
        return execute(executorService, callbackExecutor) {
            val config = mergeConfigurations(
                listOfNotNull(
                    dao.findZoneConfiguration(zone.id.value),
                    dao.findZoneGroupConfiguration(zone.id.value)
                ).sortedWith(ZoneConfigurationComparator())
            )
            mappers.toCoreConfiguration(
                config, config.templateId?.let { dao.findTemplate(it) }
            )
        }
    }

    override fun loadConfiguration(light: Light): Call<InternalConfiguration> {
        return execute(executorService, callbackExecutor) {
            val byMac = dao.findLightConfiguration(light.macAddress.toDbText())
            // These are only taken into account when newer than the light itself.
            val zoneConfig = dao.findLightZoneConfiguration(light.macAddress.toDbText())?.let {
                // The check is strictly newer, so a configuration whose timestamp equals
                // light.createdAt is dropped.
                if (it.timestamp > light.createdAt) it else null
            }
            val groupConfig = dao.findLightGroupConfiguration(light.macAddress.toDbText())?.let {
                if (it.timestamp > light.createdAt) it else null
            }

            // byMac is kept whatever its age. Equal timestamps keep the order byMac, zoneConfig,
            // groupConfig because sortedWith is stable.
            val sortedLight = listOfNotNull(byMac, zoneConfig, groupConfig)
                .sortedWith(LightConfigurationComparator())

            // If no configuration was found at all, first() inside mergeConfigurations throws on
            // the empty list.
            val config = mergeConfigurations(sortedLight)

            mappers.toCoreConfiguration(
                config, config.templateId?.let { dao.findTemplate(it) }
            )
        }
    }

    // Combines the properties of all configurations into the first one; the first property per key wins.
    private fun mergeConfigurations(properties: List<ConfigurationWithProperties>): ConfigurationWithProperties {
        // The result keeps the first configuration's id, timestamp and templateId. Only its
        // properties can change.
        var result = properties.first()

        if (properties.size > 1) {
            val allProperties = mutableListOf<ConfigurationProperty>().apply {
                properties.forEach {
                    addAll(it.properties)
                }
            }
            // Example: the newest has keys a and b, and an older one has b and c. The list a,
            // b(new), b(old), c becomes a, b(new), c, so the newest b wins.
            val distinctBy = allProperties.distinctBy { it.key }
            // A copy is made only when the key count differs. Otherwise the first configuration is
            // returned unchanged.
            if (distinctBy.size != result.properties.size) {
                result = result.copy(properties = distinctBy.toList())
            }
        }

        return result
    }
}
