package com.rensabex.talsania.network.internal;

import com.rensabex.talsania.network.batch.Batch;
import com.rensabex.talsania.network.batch.BatchCall;

import java.util.concurrent.ExecutorService;

import app.api.NetworkCall;
import app.api.NetworkTask;
import app.network.Operation2;

import functions.l_2;

import yi.k_2;

/**
 * Builds calls around one Operation2. Batch and operation calls share the same background
 * executor. The l_2 executor is only handed to operation calls.
 */
public final class BatchCallFactory {
   private final l_2 executor;
   private final ExecutorService backgroundExecutor;
   private final Operation2 operation;

   public BatchCallFactory(Operation2 operation, l_2 executor, ExecutorService backgroundExecutor) {
      k_2.g(operation, "operation");
      k_2.g(executor, "executor");
      k_2.g(backgroundExecutor, "backgroundExecutor");
      this.operation = operation;
      this.executor = executor;
      this.backgroundExecutor = backgroundExecutor;
   }

   /**
    * A batch call gets the operation, the batch and the background executor, but not the l_2
    * executor.
    */
   private final BatchCall createBatchCall(Operation2 operation, Batch batch) {
      return new BatchCall(batch, operation, this.backgroundExecutor);
   }

   private final NetworkCall createOperationCall(Operation2 operation, l_2 executor) {
      return new NetworkCall(this.backgroundExecutor, new BatchCallFactory.OperationTask(operation, executor));
   }

   public final com.rensabex.talsania.core.Call executeBatch(Batch batch) {
      k_2.g(batch, "batch");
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
      final l_2 executor;

      OperationTask(Operation2 operation, l_2 executor) {
         this.operation = operation;
         this.executor = executor;
      }

      @Override
      public Object execute() {
         return this.operation.execute(this.executor);
      }
   }
}
