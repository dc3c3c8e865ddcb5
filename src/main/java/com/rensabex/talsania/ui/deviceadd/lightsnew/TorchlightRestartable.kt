package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.core.model.Advertisement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * Collects torchlight advertisements while listening and hands them to the view model.
 */
internal suspend fun CoroutineScope.torchlightRestartable(model: AddLightsViewModel) {
    // Listening is checked per advertisement, so ones arriving while not listening are dropped,
    // not kept.
    (model.torchlightDiscoveryUseCase.flow() as Flow<Advertisement>)
        .filter { model.listening.get() }
        .collect(TorchlightAdvertisementCollector(model))
}
