/*
 * Wraps another Task so that its execute runs inside the runner's transaction and returns the
 * delegate's result.
 */
package com.rensabex.talsania.room.internal.bridge

import com.rensabex.talsania.room.internal.transaction.TaskRunner

class TransactionRunnerTask<T>(
  private val runner: TaskRunner,
  private val delegate: Task<T>
) : Task<T> {
  override fun execute(): T = runner.runInTransaction { delegate.execute() }
}
