/*
 * Tracks a count against committed and pending amounts, reports whether any remains or is lagging,
 * and can be reset.
 */
package app.support2;

public interface ProgressTracker {
   void setPending(int pending);

   void setCount(int count);

   int getCommitted();

   void setCommitted(int committed);

   boolean isLagging();

   int getPending();

   boolean hasRemaining();

   int getCount();

   void clear();
}
