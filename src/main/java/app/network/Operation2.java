package app.network;

import app.logging.LoggingExtensionsKt;

import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

/**
 * Describes one network call: a request builder, a response-to-T mapper and a label used for
 * logging.
 */
public final class Operation2<T> {
  private final String operationDescription;
  
  private final Function0 requestBuilder;
  
  private final Function1 responseBuilder;
  
  public Operation2(String operationDescription, Function0 requestBuilder, Function1 responseBuilder) {
    Intrinsics.checkNotNullParameter(operationDescription, "operationDescription");
    Intrinsics.checkNotNullParameter(requestBuilder, "requestBuilder");
    Intrinsics.checkNotNullParameter(responseBuilder, "responseBuilder");
    this.operationDescription = operationDescription;
    this.requestBuilder = requestBuilder;
    this.responseBuilder = responseBuilder;
  }
  
  /**
   * Builds a fresh request on every call, so one Operation2 can be executed repeatedly.
   */
  public final T execute(Function1 executor) {
    Intrinsics.checkNotNullParameter(executor, "executor");
    Request request = (Request)this.requestBuilder.invoke();
    // Logs before sending, so a failing call still leaves its description in the log.
    LoggingExtensionsKt.logDebugTagged(this, "Network \u2601\ufe0f\ufe0f API.service.operation", this.operationDescription);
    Response response = (Response)executor.invoke(request);
    // The cast to T is unchecked, so a mismatched mapper only fails where the result is used.
    return (T)this.responseBuilder.invoke(response);
  }
  
  public final String getOperationDescription() {
    return this.operationDescription;
  }
  
  public final Function0 getRequestBuilder() {
    return this.requestBuilder;
  }
  
  public final Function1 getResponseBuilder() {
    return this.responseBuilder;
  }
}
