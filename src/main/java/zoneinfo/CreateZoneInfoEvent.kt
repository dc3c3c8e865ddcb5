package zoneinfo

/**
 * The events of the zone's name step (CreateZoneInfoFragment): the step posts none of its own, its
 * submit goes through the add-zone flow's shared view model.
 */
sealed class CreateZoneInfoEvent
