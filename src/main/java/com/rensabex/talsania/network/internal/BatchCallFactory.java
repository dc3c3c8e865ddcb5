package com.rensabex.talsania.network.internal;

import com.rensabex.talsania.network.batch.Batch;
import com.rensabex.talsania.network.batch.BatchCall;

import java.util.concurrent.ExecutorService;

import app.api.NetworkCall;
import app.api.NetworkTask;
import app.network.Operation2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds calls around one Operation2. Batch and operation calls share the same background
 * executor. The Function1 executor is only handed to operation calls.
 */
public final class BatchCallFactory {
   private final Function1 executor;
   private final ExecutorService backgroundExecutor;
   private final Operation2 operation;

   public BatchCallFactory(Operation2 operation, Function1 executor, ExecutorService backgroundExecutor) {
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
   private final BatchCall createBatchCall(Operation2 operation, Batch batch) {
      return new BatchCall(batch, operation, this.backgroundExecutor);
   }

   private final NetworkCall createOperationCall(Operation2 operation, Function1 executor) {
      return new NetworkCall(this.backgroundExecutor, new BatchCallFactory.OperationTask(operation, executor));
   }

   public final com.rensabex.talsania.core.Call executeBatch(Batch batch) {
      Intrinsics.checkNotNullParameter(batch, "batch");
      return this.createBatchCall(this.operation, batch);
   }

   /**
    * Each invocation wraps a new task, so every returned call is distinct.
    */
   public final com.rensabex.talsania.core.Call executeOperation() {
      return this.createOperationCall(this.operation, this.executor);
   }

   /**
    * Runs the operation with the stored executor when the task executes, not when it is created.
    */
   public static final class OperationTask implements NetworkTask {
      final Operation2 operation;
      final Function1 executor;

      OperationTask(Operation2 operation, Function1 executor) {
         this.operation = operation;
         this.executor = executor;
      }

      @Override
      public Object execute() {
         return this.operation.execute(this.executor);
      }
   }
}
