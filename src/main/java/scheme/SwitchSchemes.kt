@file:JvmName("SwitchSchemes")

package scheme

import app.calls.SchemeExtensionsKt
import app.core.model.CommandSpecification
import app.calls.SchemeSource
import app.calls.SwitchTypeResolverKt
import app.model3.SwitchType
import app.spec.SwitchSpecMapper
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.sdk.features.greenpower.SwitchTypeTransformer

// The switch scheme helpers of app.calls under the names the switch commissioning calls them by.

fun Group.toGroupScheme() = SchemeExtensionsKt.toGroupScheme(this)

fun Zone.toZoneScheme() = SchemeExtensionsKt.toZoneScheme(this)

/** The switch type's commands in the scheme of its group or zone; null where it has none. */
fun resolveSwitchTypes(
    switchType: SwitchType,
    transformer: SwitchTypeTransformer,
    scheme: SchemeSource,
    specMapper: SwitchSpecMapper,
): List<CommandSpecification>? =
    @Suppress("UNCHECKED_CAST")
    (SwitchTypeResolverKt.resolveSwitchTypes(switchType, transformer, scheme, specMapper) as List<CommandSpecification>?)
