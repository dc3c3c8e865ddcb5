package addgateway

/**
 * What the add-gateway screen works on: the group the gateway joins (the activity's extras) and
 * the gateway type picked on the selection step (the destination's arguments),
 * and the gateway's name where one is asked for (none when adding).
 */
class Args(val groupId: Long, val typeId: Long, val gatewayName: String?)
