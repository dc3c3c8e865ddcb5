/*
 * Describes one network call as a request builder and a response builder plus a label for logging.
 * execute asks requestBuilder for a value and logs the label. It then passes that value to the
 * executor it receives and returns responseBuilder's output for the executor's result as T.
 */
package app.network;

import app.logging.LoggingExtensionsKt;

import vj.t_2;
import vj.v_2;

import functions.l_2;

import yi.k_2;

public final class Operation2<T> {
  private final String operationDescription;
  
  private final xi.a_2 requestBuilder;
  
  private final l_2 responseBuilder;
  
  public Operation2(String operationDescription, xi.a_2 requestBuilder, l_2 responseBuilder) {
    k_2.g(operationDescription, "operationDescription");
    k_2.g(requestBuilder, "requestBuilder");
    k_2.g(responseBuilder, "responseBuilder");
    this.operationDescription = operationDescription;
    this.requestBuilder = requestBuilder;
    this.responseBuilder = responseBuilder;
  }
  
  /**
   * The same operation can be executed repeatedly; each run calls the request builder, the
   * executor and the response builder once, in that order.
   */
  public final T execute(l_2 executor) {
    k_2.g(executor, "executor");
    t_2 request = (t_2)this.requestBuilder.a();
    LoggingExtensionsKt.logDebugTagged(this, "Network \u2601\ufe0f\ufe0f API.service.operation", this.operationDescription);
    v_2 response = (v_2)executor.j(request);
    return (T)this.responseBuilder.j(response);
  }
  
  public final String getOperationDescription() {
    return this.operationDescription;
  }
  
  public final xi.a_2 getRequestBuilder() {
    return this.requestBuilder;
  }
  
  public final l_2 getResponseBuilder() {
    return this.responseBuilder;
  }
}
