/*
 * Keeps the stored switch types in step with the switch list of a device scheme, and maps between
 * stored types and the scheme's command entries. allForResource loads the scheme's switches, adds
 * the ones not yet stored and updates stored ones whose identification changed, then returns the
 * stored counterparts. localToRemote goes the other way and picks the scheme entry for one type.
 * Both directions compare types by brand, name, scene count and model only. Every call is wrapped
 * in callOn, and the inner calls run one after another through execute.
 */
package com.rensabex.talsania.sdk.features.greenpower

import api.SettingsApi
import app.calls.SchemeSource
import app.model3.SchemeDefinition
import app.model3.SwitchType
import app.model3.SwitchTypeCommands
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.sdk.features.schemes.DeviceSchemeUpdateService

data class SwitchTypeTransformer(
    private val deviceSchemeUpdateService: DeviceSchemeUpdateService,
    private val switchRepository: SettingsApi
) {
    /** This transformer over the switch types stored in [switchRepository]. */
    fun switchTypes(switchRepository: SettingsApi) = copy(switchRepository = switchRepository)

    /** [allForResource] as the backup's facade calls it. */
    fun findAllForResource(resource: SchemeSource) = allForResource(resource)

    /** The scheme's commands of the switch type ([localToRemote]), as the switch commissioning resolves them. */
    fun transform(switchType: SwitchType, resource: SchemeSource) = localToRemote(switchType, resource)

    fun localToRemote(
        switchType: SwitchType,
        resource: SchemeSource
    ): Call<SwitchTypeCommands?> {
        // findRemote drops types that have no scheme entry, so the result is null when the scheme
        // has nothing matching this type.
        return findRemote(listOf(switchType), resource).mapSuccess { it.firstOrNull() }
    }

    fun allForResource(resource: SchemeSource): Call<List<SwitchType>> {
        return callOn {
            val definition = SchemeDefinition(resource.name, resource.scheme)
            // The scheme is loaded again on every call; nothing is cached between calls.
            val commands = deviceSchemeUpdateService.loadSwitches(definition).execute()

            // This must finish before the lookup below. Otherwise types first seen in this scheme
            // would not be stored yet and would be left out. Example: the scheme lists 3 types and
            // 1 is stored, so 2 are added and then all 3 come back as stored records.
            updateLocalSwitchTypes(commands.map { it.type }).execute()
            localSwitchTypes(commands).execute()
        }
    }

    fun localSwitchTypes(switchTypes: List<SwitchTypeCommands>): Call<List<SwitchType>> {
        return findLocals(switchTypes)
    }

    // Matches the given switch types against the stored ones; with [local], keeps only those not stored yet
    private fun findLocals(
        remote: List<SwitchTypeCommands>,
        local: Boolean = false
    ): Call<List<SwitchType>> {
        return callOn {
            // The whole store is read on each call. Output order follows the input list.
            val allSwitches = switchRepository.types().execute()

            remote.map { it.type }
                .mapNotNull { switch ->
                    val found = allSwitches.firstOrNull { it.matches(switch) }
                    if (found != null) {
                        if (local) null else found
                    } else {
                        if (local) switch else null
                    }
                }
        }
    }

    // Finds the device scheme entries matching the given switch types
    private fun findRemote(
        local: List<SwitchType>,
        resource: SchemeSource
    ): Call<List<SwitchTypeCommands>> {
        return callOn {
            val definition = SchemeDefinition(resource.name, resource.scheme)
            val remote = deviceSchemeUpdateService.loadSwitches(definition).execute()
            // The result keeps the order of the local list and can be shorter than it. If the
            // scheme has several matching entries, the first one wins.
            local
                .map {
                    remote
                        .firstOrNull { remote -> remote.type.matches(it) }
                }
                .filterNotNull()
        }
    }

    /**
     * The comparison ignores id and identification. A stored record therefore still matches its
     * scheme entry after either value changes, which is what lets the identification check below
     * find stale records.
     */
    private fun SwitchType.matches(other: SwitchType) =
        brand == other.brand &&
            name == other.name &&
            numberOfScenes == other.numberOfScenes &&
            model == other.model

    private fun updateLocalSwitchTypes(
        switchTypes: List<SwitchType>
    ): Call<Unit> {
        return callOn {
            val allSwitches = switchRepository.types().execute()

            // To add
            val newSwitches = mutableListOf<SwitchType>()

            // To update
            val updateSwitches = mutableListOf<SwitchType>()

            switchTypes
                .forEach {
                    val devSwitch = allSwitches.firstOrNull { dev -> dev.matches(it) }
                    if (devSwitch != null) {
                        // Only a change in identification leads to an update. The copy takes the
                        // stored id, so updateType targets the existing record rather than the
                        // scheme's id.
                        if (devSwitch.identification != it.identification) {
                            updateSwitches.add(
                                it.copy(id = devSwitch.id)
                            )
                        }
                    } else {
                        // allSwitches is not reread inside this loop. An input list holding two
                        // matching types that are both unstored therefore adds both.
                        newSwitches.add(it)
                    }
                }

            // add new switch
            newSwitches.forEach {
                // All additions run before any update, and each call is executed before the next
                // one starts.
                switchRepository.addType(it).execute()
            }

            // update existing switches if needed
            updateSwitches.forEach {
                switchRepository.updateType(it).execute()
            }
        }
    }
}
