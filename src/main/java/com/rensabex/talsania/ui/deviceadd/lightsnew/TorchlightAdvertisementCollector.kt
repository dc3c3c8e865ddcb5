package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.core.model.Advertisement
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that listens to the torchlight Advertisement
 */
internal class TorchlightAdvertisementCollector(private val model: AddLightsViewModel) :
    FlowCollector<Advertisement> {
    /**
     * Advertisements reach the view model one at a time, in the order the flow emits them.
     */
    override suspend fun emit(value: Advertisement) {
        model.onTorchedDevice(value)
    }
}
