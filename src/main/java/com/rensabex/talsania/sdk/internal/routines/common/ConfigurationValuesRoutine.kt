/*
 * Builds deferred calls that turn configuration source values into command strings and write them
 * to a light over BLE. Each value's command specifications pass through ban, parameter,
 * diff-target, zone and sanitize steps in that order. Each resulting command is written with a
 * timeout, then followed by a destination-select call that is given the write retry delay. The
 * master/slave path and the single-destination path both end in the same private routine, where
 * every write runs inside runCall with stateMachine, the device address and the destination.
 * Nothing is sent until a returned Call is executed.
 */
package com.rensabex.talsania.sdk.internal.routines.common

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.DiscoveryConfig
import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.withTimeout
import com.rensabex.talsania.sdk.features.configuration.ParameterBanProcessor
import com.rensabex.talsania.sdk.features.configuration.SanitizeCommandProcessor
import app.configuration2.LightCommandConfigurer
import app.configuration2.SpecificationParameterizer
import app.config.values.ConfigurationFactory
import app.config.values.ConfigurationSource
import app.sdk.Destination
import app.core.model.BleLight
import app.logging.logDebug
import extensions.toBleModel
import app.config.model.ConfigurationParameters
import app.configuration4.DestinationSelector

/**
 * blePipe carries every command write, and stateMachine is passed to each runCall this class
 * opens.
 */
internal class ConfigurationValuesRoutine(
    private val blePipe: BleApi,
    private val stateMachine: RoutineFactory
) : ConfigurationFactory {

    /**
     * Targets two Zone2 destinations built from the master and slave raw hybrid ids; both share
     * the destination's iaReady flag.
     */
    override fun createConnection(
        device: BleLight,
        destination: Destination.DestinationVariant.SpecificDestination,
        masterConfigurationSource: ConfigurationSource?,
        slaveConfigurationSource: ConfigurationSource?,
        configurationParameters: ConfigurationParameters
    ): Call<*> {
        return callOn {
            val masterValues = masterConfigurationSource?.values
            val slaveValues = slaveConfigurationSource?.values

            val master = com.rensabex.talsania.core.ble.Destination.Zone2(
                destination.hybridIds.masterIdRaw,
                destination.iaReady
            )
            val slave = com.rensabex.talsania.core.ble.Destination.Zone2(
                destination.hybridIds.slaveIdRaw,
                destination.iaReady
            )

            // Does nothing when both sources are null or hold empty values. If only one source has
            // values, the other still goes to the private routine when non-null, and that routine
            // writes nothing for empty values.
            if (!masterValues.isNullOrEmpty() || !slaveValues.isNullOrEmpty()) {

                // The outer runCall wraps both inner calls, and each inner call opens its own
                // runCall; master values are always applied before slave values.
                runCall(stateMachine, device.address, destination) {
                    if (masterConfigurationSource != null) {
                        applyConfigurationValuesInternal(
                            device,
                            destination,
                            master,
                            masterConfigurationSource,
                            configurationParameters
                        ).execute()
                    }
                    if (slaveConfigurationSource != null) {
                        applyConfigurationValuesInternal(
                            device,
                            destination,
                            slave,
                            slaveConfigurationSource,
                            configurationParameters
                        ).execute()
                    }
                }.execute()
            }
        }
    }

    /**
     * Single-target path: the BLE destination comes from destination.toBleModel() rather than from
     * the hybrid ids.
     */
    override fun createLightConnection(
        device: BleLight,
        destination: Destination,
        provider: ConfigurationSource,
        configurationParameters: ConfigurationParameters
    ) = applyConfigurationValuesInternal(
        device,
        destination,
        destination.toBleModel(),
        provider,
        configurationParameters
    )

    /**
     * Writes every command derived from configurationSource to bleDestination. The SDK-level
     * destination is still used for runCall and for the select step after each write.
     */
    private fun applyConfigurationValuesInternal(
        device: BleLight,
        destination: Destination,
        bleDestination: com.rensabex.talsania.core.ble.Destination,
        configurationSource: ConfigurationSource,
        configurationParameters: ConfigurationParameters
    ): Call<*> = callOn {

        val values = configurationSource.values
        if (values.isNotEmpty()) {

            runCall(stateMachine, device.address, destination) {
                val sanitizeCommands = SanitizeCommandProcessor()
                val parameterBanProcessor = ParameterBanProcessor(configurationParameters)
                val lightZoneConfigurator = LightCommandConfigurer(configurationParameters)
                // Each specification passes through diffTarget.resolve after parameters are filled
                // in and before zone configuration.
                val diffTarget = configurationSource.diffTarget

                for (value in values) {
                    val specificationParameterizer = SpecificationParameterizer(value.parameters)
                    // toList forces the lazy sequence, so all specifications for one value are
                    // built before its first write. The order of the map steps decides which stage
                    // sees bans, parameters and zone changes.
                    val specifications = value.commandSpecification
                        .asSequence()
                        .map(parameterBanProcessor::applyParameterBans)
                        .map(specificationParameterizer::parameterize)
                        .map(diffTarget::resolve)
                        .map(lightZoneConfigurator::configure)
                        .map(sanitizeCommands::sanitizeSpecification)
                        .toList()

                    for (specification in specifications) {
                        logDebug(
                            "Configuration command - Property ${value.name} with value ${value.currentValue} generated command: ${specification.command}"
                        )
                        // Each write is bounded by the discovery timeout from DiscoveryConfig.
                        blePipe.writeString(device, bleDestination, specification.command)
                            .withTimeout(DiscoveryConfig.discoveryTimeout)
                            .execute()
                        // Runs after every single command, so a value with three specifications
                        // produces three write-then-select pairs.
                        DestinationSelector.select(
                            TimeoutConfig.writeRetryDelay.inWholeMilliseconds,
                            destination
                        ).execute()
                    }
                }
            }.execute()
        }
    }
}
