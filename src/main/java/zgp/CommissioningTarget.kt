@file:JvmName("CommissioningTargets")

package zgp

/** What a ZGP switch or sensor is commissioned into: its group or its zone. */
typealias CommissioningTarget = app.sdk.Destination

