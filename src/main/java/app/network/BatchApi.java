/*
 * Batch network calls: fetch a definition, query its status, then send a value for it. Only the
 * fetch and send calls declare checked failures.
 */
package app.network;

import com.rensabex.talsania.network.common.HttpException;
import com.rensabex.talsania.network.common.UnexpectedResponseException;
import com.rensabex.talsania.network.models.BatchDefinition;
import com.rensabex.talsania.network.models.BatchStatusResponse;

public interface BatchApi {
  BatchDefinition fetchBatchDefinition() throws HttpException, UnexpectedResponseException;
  
  BatchStatusResponse getBatchStatus(BatchDefinition batch);
  
  void sendBatch(BatchDefinition batch, String value) throws HttpException;
}
