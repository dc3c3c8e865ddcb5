/*
 * Writes separate master and slave configurations to a hybrid group, and delegates plain load and
 * apply to a GroupConfigurationValuesInteractor built from the same dependencies. applyHybrid
 * fetches the group configuration once. For each role the group has, it lays the caller's values
 * over that role's reference values, converts the result to values and merges them with the group
 * configuration's values as defaults. The connected light, a hybrid wrapper carrying hybridIds,
 * and the group's parameters are then passed with both role configurations to createConnection.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration

import app.core.model.BleLight
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.sdk.ext.toConfiguration
import app.configuration2.Configuration2 as Configuration
import app.configuration.ConfigurationGroupApi
import app.configuration.ConfigurationRoutine
import configuration.HybridConfigurationApi
import app.config.values.ConfigurationFactory
import app.config.values.ConfigurationSource.FACTORY as ConfigurationSource
import app.config.values.LightConnector
import app.codec.util.LightFilters
import app.extensions.BleModelMappers
import app.configuration4.ConfigurationMapper
import app.model3.ApiServices
import app.model3.HybridIds

@Suppress("TooGenericExceptionCaught")
internal class GroupHybridConfigurationValuesInteractor(
    private val localPipe: ApiServices,
    private val deviceCacheRoutine: LightConnector,
    private val configurationRoutine: ConfigurationRoutine,
    private val configurationValues: ConfigurationFactory,
    private val group: Group,
    private val hybridIds: HybridIds,
) : HybridConfigurationApi, ConfigurationGroupApi {

    /**
     * This is built once per instance for the same group, so load and apply here behave exactly as
     * on the non-hybrid group path.
     */
    private val groupInteractor =
        GroupConfigurationValuesInteractor(
            localPipe,
            deviceCacheRoutine,
            configurationRoutine,
            configurationValues,
            group,
        )

    override fun load(): Call<Configuration> {
        return groupInteractor.load()
    }

    override fun applyHybrid(values: List<ConfigurationValue<*>>): Call<*> {
        return callOn {
            // This configuration is loaded once and reused as the defaultList for both the master
            // values and the slave values below.
            val configuration =
                configurationRoutine.groupConfiguration(group).execute<Configuration>()

            // Master overrides come from the reference values of masterReferenceLight, read with
            // the group state from LightFilters, and the two trailing arguments are passed as
            // null. With no masters, master stays null and no master values are built.
            val master = if (group.hasMasters()) {
                ConfigurationMapper.createConfigurationWithSchemeOverrides(
                    values,
                    configurationRoutine.referenceValues(
                        group.masterReferenceLight,
                        LightFilters.toGroupState(group),
                    ).execute(),
                    null,
                    null,
                )
            } else {
                null
            }
            // Slaves follow the same derivation using slaveReferenceLight. For example, a group
            // with masters but no slaves yields a non-null master and a null slave.
            val slave = if (group.hasSlaves()) {
                ConfigurationMapper.createConfigurationWithSchemeOverrides(
                    values,
                    configurationRoutine.referenceValues(
                        group.slaveReferenceLight,
                        LightFilters.toGroupState(group),
                    ).execute(),
                    null,
                    null,
                )
            } else {
                null
            }

            val connectedLight =
                deviceCacheRoutine.connect(group.totalLights)
                    .execute<BleLight>()
            val lightWrapper = BleModelMappers.toHybridGroupWrapper(
                group,
                hybridIds,
            )
            // let runs only for a non-null master, so masterValues is null exactly when the group
            // has no masters; the same holds for slaveValues.
            val masterValues =
                master?.let { value ->
                    ConfigurationSource.fromValuesToSend(
                        configuration = ConfigurationMapper.toValues(value),
                        defaultList = ConfigurationMapper.toValues(configuration),
                    )
                }
            val slaveValues =
                slave?.let { value ->
                    ConfigurationSource.fromValuesToSend(
                        configuration = ConfigurationMapper.toValues(value),
                        defaultList = ConfigurationMapper.toValues(configuration),
                    )
                }

            // Unlike the plain path, this calls createConnection with both role configurations,
            // and either of them may be null.
            configurationValues.createConnection(
                connectedLight = connectedLight,
                lightWrapper = lightWrapper,
                masterConfiguration = masterValues,
                slaveConfiguration = slaveValues,
                parameters = group.toConfiguration(localPipe).execute(),
            )
                .execute()
        }
    }

    override fun apply(values: List<ConfigurationValue<*>>): Call<Unit> {
        return groupInteractor.apply(values)
    }
}
