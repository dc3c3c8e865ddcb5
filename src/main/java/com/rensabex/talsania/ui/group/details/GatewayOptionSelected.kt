/*
 * Handles a gateway option pick by closing the sheet first. A Delay route then navigates to the
 * batch local firmware update screen with its duration in milliseconds, and a GatewayRoute removes
 * its gateway.
 */
package com.rensabex.talsania.ui.group.details

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensabex.talsania.ext.navigateSafely
import kotlin.jvm.internal.Ref
import routing.Route

internal class GatewayOptionSelected(
    private val dialogRef: Ref.ObjectRef<BottomSheetDialog?>,
    private val fragment: GroupDetailsFragment,
) : (Route) -> Unit {
    override fun invoke(route: Route) {
        // The ref must be set before the sheet can report a pick, or the !! throws.
        dialogRef.element!!.dismiss()
        when (route) {
            is Route.Delay -> fragment.navigateSafely(
                GroupDetailsDirections.FACTORY.toGatewayBatchLocalFwUpdate(
                    route.durationMillis,
                ),
            )

            is Route.GatewayRoute -> fragment.viewModel.removeGateway(route.gateway)
        }
    }
}
