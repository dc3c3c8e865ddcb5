/*
 * Stores switches, switch types and the scenes attached to switch buttons, and converts between
 * model objects and entities with TalsaNiaMapper. Each method runs its DAO calls inside a Call
 * from ExecutorHelpers.execute. saveLightScene and addScene, which write several rows, also run
 * inside transactionRunner.run. Lights are resolved by MAC address, converted with
 * ExecutorHelpers.toDbText, before lookup or deletion. When a lookup finds nothing, the method
 * fails inside the Call through error, requireNotNull or check instead of returning null. Writes
 * finish by reading the saved row back, so results carry the stored ids and timestamps.
 */
package com.rensabex.talsania.room.internal.repositories

import app.model.copy
import api.SettingsApi
import app.backup.DeviceAddressDao
import app.backup.DeviceDao3
import app.backup.ModelDao
import app.backup.SceneDao
import app.mapper.ExecutorHelpers
import app.mapper.TalsaNiaMapper
import app.model3.ByteString
import app.model3.LightScene
import app.model3.Scene
import app.model3.Switch2
import app.model3.SwitchType
import com.rensabex.talsania.core.Call
import task.runner.TaskRunner
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class RoomSwitchRepository(
    private val dao: ModelDao,
    private val zoneDao: SceneDao,
    private val lightDao: DeviceAddressDao,
    private val groupDao: DeviceDao3,
    private val executorService: ExecutorService,
    private val callbackExecutor: Executor,
    private val transactionRunner: TaskRunner,
    private val mappers: TalsaNiaMapper
) : SettingsApi {

    /**
     * When no switch matches, error throws an IllegalStateException that names the id.
     */
    override fun findById(id: Long): Call<Switch2> {
        return ExecutorHelpers.execute(executorService, callbackExecutor) {
            dao.getSwitchWithType(id)?.let {
                mappers.toRoomSwitchWithType(it)
            } ?: error("Switch with id $id does not exist.")
        }
    }

    override fun remove(id: Long): Call<Unit> {
        return ExecutorHelpers.execute(executorService, callbackExecutor) {
            dao.delete(id)
        }
    }

    override fun types(): Call<List<SwitchType>> {
        return ExecutorHelpers.execute(executorService, callbackExecutor) {
            dao.getAll().map { mappers.toRoomSwitchType(it) }
        }
    }

    override fun findTypeById(id: Long): Call<SwitchType> {
        return ExecutorHelpers.execute(executorService, callbackExecutor) {
            dao.getById(id)?.let {
                mappers.toRoomSwitchType(it)
            } ?: error("Switch type with id $id does not exist.")
        }
    }

    /**
     * The stored type must exist, otherwise requireNotNull throws. Fields come from the given
     * type, but id and createdAt are kept from the stored row, so a caller cannot change the
     * creation time. The result is mapped from what dao.save returns.
     */
    override fun updateType(type: SwitchType): Call<SwitchType> {
        return ExecutorHelpers.execute(executorService, callbackExecutor) {
            val existing = requireNotNull(dao.getById(type.id))
            val updates = mappers.toRoomSwitchTypeEntry(type)

            mappers.toRoomSwitchType(
                dao.save(
                    updates.copy(
                        id = existing.id,
                        createdAt = existing.createdAt
                    )
                )
            )
        }
    }

    override fun containsSwitch(id: Long): Call<Boolean> {
        return ExecutorHelpers.execute(executorService, callbackExecutor) {
            dao.hasSwitchesForSource(id)
        }
    }

    /**
     * Here id is a scene id. The method checks whether the scene already has an entry for this
     * light by comparing the MAC text.
     */
    override fun saveLightScene(id: Long, scene: LightScene): Call<Switch2> {
        return ExecutorHelpers.execute(executorService, callbackExecutor) {
            transactionRunner.run {
                val existingRel = dao.getScene(id).scenes.find {
                    it.light.macAddress == ExecutorHelpers.toDbText(scene.light.macAddress)
                }

                val updated = mappers.toRoomSceneLight(scene)

                // The light must already be stored under this MAC address. If it is not,
                // requireNotNull throws an IllegalArgumentException.
                val light = requireNotNull(
                    lightDao.findDeviceByAddress(
                        ExecutorHelpers.toDbText(scene.light.macAddress)
                    )
                )

                // A new entry is inserted with id 0. An existing entry is stored again with its
                // original createdAt, so re-saving a light scene keeps its creation time.
                if (existingRel == null) {
                    dao.insert(
                        updated.copy(
                            id = 0,
                            sceneId = id,
                            lightId = light.id
                        )
                    )
                } else {
                    dao.store(
                        updated.copy(
                            sceneId = id,
                            lightId = light.id,
                            createdAt = existingRel.createdAt
                        )
                    )
                }

                // The result is the switch that owns the scene, read back after the write.
                mappers.toRoomSwitchWithType(requireNotNull(dao.getSwitchBySceneId(id)))
            }
        }
    }

    /**
     * The zone must exist. Any zoneId the switch carries is replaced by zone.id, and the id
     * returned by insertSwitch is used to read the new switch back.
     */
    override fun addToZone(id: Long, switch: Switch2): Call<Switch2> {
        return ExecutorHelpers.execute(executorService, callbackExecutor) {
            val zone = requireNotNull(zoneDao.findZoneById(id))
            val switchEntry = mappers.toRoomSwitchEntry(switch).copy(zoneId = zone.id)
            val ref = dao.insertSwitch(switchEntry)

            mappers.toRoomSwitchWithType(requireNotNull(dao.getSwitchWithType(ref)))
        }
    }

    /**
     * Here id is a switch id. Existing scenes for the same button index are deleted first, so
     * adding a scene for an index replaces the old one rather than duplicating it.
     */
    override fun addScene(id: Long, scene: Scene): Call<Switch2> {
        return ExecutorHelpers.execute(executorService, callbackExecutor) {
            transactionRunner.run {
                dao.deleteScenesByButton(id, scene.index)

                val associatedRing = mappers.toRoomSceneGroup(scene).copy(
                    switchId = id
                )

                // The id returned here becomes the sceneId of every light row inserted below.
                val ringId = dao.insertScene(
                    associatedRing
                )

                val group = groupDao.getBySwitchId(id)

                scene.lightScenes.forEach { lightRecord ->

                    val light = lightDao.findDeviceByAddress(
                        ExecutorHelpers.toDbText(lightRecord.light.macAddress)
                    )

                    // The light has to sit in one of the zones of the switch's group.
                    val inGroup = group?.zones?.any { z ->
                        light != null && light.zoneId == z.id
                    } ?: false

                    // inGroup is false when the group is null or the light was not found, and
                    // check then fails the whole call. Example: a light with zoneId 7 passes when
                    // the group has zones 3 and 7, but fails when the group has only zone 3.
                    check(inGroup) { "Light isn't in same group as switch." }

                    val record = mappers.toRoomSceneLight(lightRecord)

                    // requireNotNull(light) cannot fail at this point, because check passes only
                    // when light is non-null.
                    dao.insert(
                        record.copy(
                            sceneId = ringId,
                            lightId = requireNotNull(light).id
                        )
                    )
                }

                mappers.toRoomSwitchWithType(requireNotNull(dao.getSwitchWithType(id)))
            }
        }
    }

    /**
     * The type is inserted and then read back by the id that insertSwitchType returns.
     */
    override fun addType(type: SwitchType): Call<SwitchType> {
        return ExecutorHelpers.execute(executorService, callbackExecutor) {
            val id = dao.insertSwitchType(mappers.toRoomSwitchTypeEntry(type))

            mappers.toRoomSwitchType(requireNotNull(dao.getById(id)))
        }
    }

    /**
     * Deletes scene-light rows that match this light's MAC text.
     */
    override fun removeLightScenes(lightMacAddress: ByteString): Call<Unit> {
        return ExecutorHelpers.execute(executorService, callbackExecutor) {
            dao.deleteSceneLightsByMacAddress(ExecutorHelpers.toDbText(lightMacAddress))
        }
    }

    /**
     * Here id is a group id. The switch goes into the zone that findAutoCreatedZone returns, with
     * no null check as there is in addToZone, and is read back by its new id.
     */
    override fun addToGroup(id: Long, switch: Switch2): Call<Switch2> {
        return ExecutorHelpers.execute(executorService, callbackExecutor) {
            val zone = zoneDao.findAutoCreatedZone(id)
            val switchEntry = mappers.toRoomSwitchEntry(switch).copy(zoneId = zone.id)
            val ref = dao.insertSwitch(switchEntry)

            mappers.toRoomSwitchWithType(requireNotNull(dao.getSwitchWithType(ref)))
        }
    }
}
