/*
 * Turns one Operation2 into a Call, either as a batch call tied to a given Batch or as a plain
 * network call. Each call to executeBatch or executeOperation builds a fresh call object around
 * the same operation. Only the operation path wraps the operation in an OperationTask, and that
 * task is where the Request-to-Response function gets used.
 */
package com.rensabex.talsania.network.internal;

import com.rensabex.talsania.network.batch.Batch;
import com.rensabex.talsania.network.batch.BatchCall;

import java.util.concurrent.ExecutorService;

import app.api.NetworkCall;
import app.api.NetworkTask;
import app.network.Operation2;

import kotlin.jvm.functions.Function1;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds calls around one Operation2. Batch and operation calls share the same background
 * executor. The Function1 executor is only handed to operation calls.
 */
public final class BatchCallFactory<T> {
   /**
    * Request-to-Response function that OperationTask passes to Operation2.execute; the batch path
    * never touches it.
    */
   private final Function1<Request, Response> executor;
   private final ExecutorService backgroundExecutor;
   private final Operation2<T> operation;

   public BatchCallFactory(Operation2<T> operation, Function1<Request, Response> executor, ExecutorService backgroundExecutor) {
      Intrinsics.checkNotNullParameter(operation, "operation");
      Intrinsics.checkNotNullParameter(executor, "executor");
      Intrinsics.checkNotNullParameter(backgroundExecutor, "backgroundExecutor");
      this.operation = operation;
      this.executor = executor;
      this.backgroundExecutor = backgroundExecutor;
   }

   /**
    * A batch call gets the operation, the batch and the background executor, but not the Function1
    * executor.
    */
   private final BatchCall<T> createBatchCall(Operation2<T> operation, Batch batch) {
      return new BatchCall<T>(batch, operation, this.backgroundExecutor);
   }

   /**
    * The NetworkCall receives the task rather than the operation, so the operation runs only when
    * the call invokes the task's execute.
    */
   private final NetworkCall<T> createOperationCall(Operation2<T> operation, Function1<Request, Response> executor) {
      return new NetworkCall<T>(this.backgroundExecutor, new BatchCallFactory.OperationTask(operation, executor));
   }

   public final com.rensabex.talsania.core.Call<T> executeBatch(Batch batch) {
      Intrinsics.checkNotNullParameter(batch, "batch");
      return this.createBatchCall(this.operation, batch);
   }

   public final com.rensabex.talsania.core.Call<T> executeOperation() {
      return this.createOperationCall(this.operation, this.executor);
   }

   /**
    * Adapts an Operation2 to NetworkTask. Holding the operation and the function together lets the
    * task run later without the factory.
    */
   public static final class OperationTask implements NetworkTask {
      final Operation2<?> operation;
      final Function1<Request, Response> executor;

      OperationTask(Operation2<?> operation, Function1<Request, Response> executor) {
         this.operation = operation;
         this.executor = executor;
      }

      @Override
      public Object execute() {
         return this.operation.execute(this.executor);
      }
   }
}
