/*
 * Immutable pair of flags for a queue session with value-based equality, hashing and printing.
 */
package model;

public final class QueueSessionState {
  private final boolean shouldBeVisible;
  private final boolean hasRunningJobs;

  public QueueSessionState(boolean shouldBeVisible, boolean hasRunningJobs) {
    this.shouldBeVisible = shouldBeVisible;
    this.hasRunningJobs = hasRunningJobs;
  }

  public final boolean getHasRunningJobs() {
    return hasRunningJobs;
  }

  public final boolean getShouldBeVisible() {
    return shouldBeVisible;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof QueueSessionState)) {
      return false;
    }
    QueueSessionState other = (QueueSessionState) o;
    if (shouldBeVisible != other.shouldBeVisible) {
      return false;
    }
    return hasRunningJobs == other.hasRunningJobs;
  }

  @Override
  public int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false, so (shouldBeVisible=true,
    // hasRunningJobs=false) hashes to 1231 * 31 + 1237 = 39398.
    return Boolean.hashCode(shouldBeVisible) * 31 + Boolean.hashCode(hasRunningJobs);
  }

  @Override
  public String toString() {
    return "QueueSessionState(shouldBeVisible=" + shouldBeVisible + ", hasRunningJobs=" + hasRunningJobs + ")";
  }
}
