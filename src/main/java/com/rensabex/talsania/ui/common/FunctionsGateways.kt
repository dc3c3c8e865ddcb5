@file:JvmMultifileClass
@file:JvmName("FunctionsKt")

package com.rensabex.talsania.ui.common

import app.model2.GatewayType as GatewayTypeItem
import app.model3.GatewayType

/** [deviceTypeToModel] in the extension form the gateway selection calls. */
@JvmName("gatewayTypeToModelOf")
public fun GatewayType.toModel(): GatewayTypeItem = deviceTypeToModel(this)
