package zonesetup

/**
 * The events of the zone's light selection (ZoneSetupFragment): the step posts none of its own,
 * its submit goes through the add-zone flow's shared view model.
 */
sealed class ZoneSetupEvent
