/*
 * Supplies the JobQueue built by TalsaNiaModule.provideRetryPolicy. It has no dependencies and
 * gives a new queue on each get().
 */
package app.di2;

import app.calls.JobQueue;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetryPolicyFactory implements Factory<JobQueue> {
  private final TalsaNiaModule module;

  public RetryPolicyFactory(TalsaNiaModule module) {
    this.module = module;
  }

  @Override
  public JobQueue get() {
    return provideJobQueue(module);
  }

  public static RetryPolicyFactory create(TalsaNiaModule module) {
    return new RetryPolicyFactory(module);
  }

  public static JobQueue provideJobQueue(TalsaNiaModule module) {
    // provideRetryPolicy returns a newly built object, so this null check does not trigger with
    // the shown module.
    return Preconditions.checkNotNullFromProvides(module.provideRetryPolicy());
  }
}
