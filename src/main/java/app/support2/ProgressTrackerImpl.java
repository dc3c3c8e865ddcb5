/*
 * Keeps three counters and a sticky flag under the instance lock and derives remaining as count
 * minus committed minus pending.
 */
package app.support2;

public final class ProgressTrackerImpl implements ProgressTracker {
   private int count;
   private int committed;
   private int pending;
   /**
    * Set when count jumps more than one past committed, and stays set until clear.
    */
   private boolean flagged;

   @Override
   public synchronized void setPending(int pending) {
      this.pending = pending;
   }

   @Override
   public synchronized void setCount(int count) {
      // For example, with committed 3, setting count 5 gives a gap of 2 and sets the flag, while
      // count 4 does not.
      if (count - this.getCommitted() > 1) {
         this.flagged = true;
      }

      this.count = count;
   }

   @Override
   public synchronized int getCommitted() {
      return this.committed;
   }

   @Override
   public synchronized void clear() {
      // The flag is reset last, so any flag that setCount(0) might raise against the old committed
      // value is discarded.
      this.setCount(0);
      this.setCommitted(0);
      this.setPending(0);
      this.flagged = false;
   }

   @Override
   public synchronized void setCommitted(int committed) {
      this.committed = committed;
   }

   @Override
   public synchronized boolean isLagging() {
      int remaining = this.getCount() - this.getCommitted() - this.getPending();
      // Lagging means more than one remains, or exactly one remains after a flagged jump. For
      // example, count 5, committed 3 and pending 1 leave 1, which counts as lagging only if
      // flagged.
      return remaining > 1 || this.flagged && remaining > 0;
   }

   @Override
   public synchronized int getPending() {
      return this.pending;
   }

   @Override
   public synchronized boolean hasRemaining() {
      // A negative remaining, when committed plus pending exceed count, counts as nothing
      // remaining.
      int remaining = this.getCount() - this.getCommitted() - this.getPending();
      return remaining > 0;
   }

   @Override
   public synchronized int getCount() {
      return this.count;
   }
}
