package com.rensabex.talsania.ui.group.details

import address.DeviceAddress
import app.model2.Light2
import com.rensabex.talsania.sdk.utils.TalsaNiaErrorCode
import model.SolnoTix
import model.Light
import app.model2.Sensor
import model.Switch
import app.model2.ZoneSummary

/**
 * Subclasses are sealed, so a `when` over an action can be exhaustive without an else branch, and
 * adding a case makes every such `when` handle it.
 */
sealed class GroupDetailsAction {

    object Idle : GroupDetailsAction()
    sealed class Status : GroupDetailsAction() {
        object Loading : Status()
        object Refreshing : Status()
        /**
         * Cases with a payload are plain classes, so instances compare by identity: two Changing
         * actions for the same light are not equal.
         */
        class Changing(val light: Light) : Status()
        class Changed(val light: Light) : Status()
        class Updated(val light: Light) : Status()
        object Empty : Status()
        object Timeout : Status()
        object Offline : Status()
        class Error(val error: TalsaNiaErrorCode) : Status()
        object Saved : Status()
        object Unchanged : Status()
    }

    sealed class Navigation : GroupDetailsAction() {
        object Close : Navigation()
        /**
         * The four flags travel beside the page list; nothing here ties them to which pages the
         * list holds.
         */
        class PagesLoaded(val groups: Boolean, val daylights: Boolean, val zones: Boolean, val sensors: Boolean, val pages: List<GroupDetailsPageItem>) : Navigation()
        class AddZone(val groupId: Long) : Navigation()
        class OpenLight(val lightAddress: DeviceAddress) : Navigation() {
            /** The light's address, as the screen reads it. */
            val light: DeviceAddress get() = lightAddress
        }
        class OpenScene(val id: Long) : Navigation()
        class OpenSwitch(val id: Long) : Navigation()
        class OpenSensor(val id: Long) : Navigation()
        class OpenSchedule(val id: Long) : Navigation() {
            /** The daylight area to edit, as the screen reads it. */
            val solnoTix: Long get() = id
        }
        class OpenZone(val id: Long) : Navigation()
        class OpenGateway(val gatewayName: String) : Navigation()
        /** The gateway's removal, the gateway options' choice. */
        class RemoveGateway(val gatewayName: String) : Navigation()
        object OpenSettings : Navigation()
        /** The group's and a zone's configuration. */
        object ConfigureGroup : Navigation()
        class ConfigureZone(val zoneId: Long) : Navigation()
        object Back : Navigation()
        /**
         * The add-device card: which add buttons are enabled, and the group's pages, whose kinds of
         * device it offers.
         */
        class SelectDevices(
            val enabledLights: Boolean,
            val enabledGateways: Boolean,
            val enabledSwitches: Boolean,
            val enabledSensors: Boolean,
            val filterChanged: List<Page>
        ) : Navigation()
    }

    sealed class Option : GroupDetailsAction() {
        /**
         * Every option case has the same shape, a list of integer pairs, so only the subclass
         * tells them apart.
         */
        class SelectMode(val options: List<Pair<Int, Int>>) : Option()
        class SelectFilter(val options: List<Pair<Int, Int>>) : Option()
        class SelectSort(val options: List<Pair<Int, Int>>) : Option()
        class SelectView(val options: List<Pair<Int, Int>>) : Option()
        class SelectRange(val options: List<Pair<Int, Int>>) : Option()
        class SelectColor(val options: List<Pair<Int, Int>>) : Option()
        class SelectTheme(val options: List<Pair<Int, Int>>) : Option()
        class SelectLayout(val options: List<Pair<Int, Int>>) : Option()

        class SelectScope(val options: List<Pair<Int, Int>>) : Option()
    }

    sealed class Dialog : GroupDetailsAction() {
        class DeleteLight(val lightAddress: DeviceAddress, val targetZoneId: Long) : Dialog()
        /**
         * Unlike its siblings this is a data class, so two DeleteGroup actions with the same flag
         * are equal.
         */
        data class DeleteGroup(val showDevicesPoweredOnWarning: Boolean) : Dialog()
        class SetLightState(val light: Light, val on: Boolean) : Dialog()
        class EditLight(val light: Light, val on: Boolean) : Dialog()
        class ReplaceLight(val light: Light, val on: Boolean) : Dialog()
        class SetLight(val light: Light) : Dialog()
        class AddLight(val light: Light) : Dialog()
        class RemoveLight(val light: Light) : Dialog()
        class MoveLight(val lightAddress: DeviceAddress, val groupId: Long) : Dialog()
        class DaylightState(val solnoTix: SolnoTix) : Dialog()
        class SensorState(val sensor: Sensor, val on: Boolean) : Dialog()
        class SwitchState(val switch: Switch, val on: Boolean) : Dialog()
        class ZoneState(val zone: ZoneSummary, val on: Boolean) : Dialog()
    }

    /** The confirmations the screen asks for. */
    sealed class Dialog2 : GroupDetailsAction() {
        class RemoveZone(val zone: ZoneSummary, val hasMultiple: Boolean) : Dialog2()
        /** A light's removal from its daylight area: the area's last light (the area goes too), or one of several. */
        class LightSetting(val light: Light2) : Dialog2()
        class SetLight(val light: Light2) : Dialog2()
        /** A sensor's removal, asked for after its options' remove choice. */
        class RemoveSensor(val sensor: Sensor, val hasAttachedSensor: Boolean) : Dialog2()
        /** A switch's removal, asked for after its options' remove choice. */
        class RemoveSwitch(val switchDevice: app.model2.Switch2, val hasSubGroups: Boolean) : Dialog2()
        /** A daylight area's removal, asked for after its options' second choice; the area's calibration picks the message. */
        class RemoveSolnoTix(val solnoTix: app.model2.SolnoTix2, val isEnabled: Boolean) : Dialog2()
    }

    /** The light a removal is asked for. */
    sealed class Status2 : GroupDetailsAction() {
        class RemoveLight(val light: Light2) : Status2()
    }

    /** The option sheets the screen shows. */
    sealed class Options : GroupDetailsAction() {
        class GroupOptions(val options: List<Any>) : Options()
        class LightOptions(val options: List<Any>) : Options()
        class GatewayOptions(val options: List<Any>) : Options()
        class ZoneOptions(val options: List<Any>) : Options()
        class RemoveLightOptions(val options: List<Any>) : Options()
        class MoveLightOptions(val options: List<Any>) : Options()
        class SensorOptions(val options: List<Any>) : Options()
        class SwitchOptions(val options: List<Any>) : Options()
        class SolnoTixOptions(val options: List<Any>) : Options()
    }

    sealed class Confirmation : GroupDetailsAction() {
        class AddLightAddress(val lightAddress: DeviceAddress): Confirmation()
        class CancelGroup(val id: Long): Confirmation()

        /**
         * Objects are singletons, so each of these is equal to itself wherever it is emitted.
         */
        object ConfirmAccept : Confirmation()
        object ConfirmCancel : Confirmation()
        object ConfirmDismiss : Confirmation()
    }
}
