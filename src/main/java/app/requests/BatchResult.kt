package app.requests

import com.rensabex.talsania.network.models.BatchStatusResponse

/**
 * The last status the server reported for a batch once all of its lines were processed.
 */
class BatchResult(val statusResponse: BatchStatusResponse)
