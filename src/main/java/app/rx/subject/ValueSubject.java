/*
 * Holds the latest notification in a versioned slot and fans it out to a copy-on-write array of
 * per-observer subscriptions. onNext, onError and onComplete write the slot and bump version under
 * the write lock, then call emitNext on each subscription. A new subscriber reads value and
 * version together under the read lock in emitFirst. Values that arrive while that first emission
 * runs are queued and drained afterwards, after which delivery goes straight to test. Terminal
 * events swap the array for TERMINATED, so later subscribers get the terminal signal directly.
 */
package app.rx.subject;

import app.plugins.ErrorPlugins;
import app.queue.AppendOnlyQueue;
import app.reactive.StreamObserver;
import app.subscription.Subscription;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Subject that keeps the latest value and replays it to every new observer.
 */
public final class ValueSubject extends ValueSubjectBase {
    private static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * Kept distinct from TERMINATED even though both are empty: add compares by reference, so only
     * TERMINATED blocks new subscribers.
     */
    static final ValueSubscription[] EMPTY_SUBSCRIBERS = new ValueSubscription[0];
    static final ValueSubscription[] TERMINATED = new ValueSubscription[0];
    final Lock readLock;
    final ReadWriteLock rwLock;
    final AtomicReference<ValueSubscription[]> subscribers2;
    /**
     * Null until the first terminal event; then holds the error, or ExceptionHelper.a after
     * onComplete, which subscribeActual uses to choose what to replay.
     */
    final AtomicReference<Throwable> terminal = new AtomicReference();
    final AtomicReference<Object> value;
    /**
     * Bumped by every setValue under writeLock; emitFirst stores it in the subscription's index so
     * emitNext can spot a value it already delivered.
     */
    long version;
    final Lock writeLock;

    /**
     * busy marks that delivery has started, hasValue that a first emission is in progress and
     * newer values must queue, and emitted that the lock-free path is in use.
     */
    static final class ValueSubscription implements Subscription, AppendOnlyQueue.Predicate {
        boolean busy;
        final StreamObserver downstream;
        boolean emitted;
        boolean hasValue;
        AppendOnlyQueue queue;
        final ValueSubject parent;
        volatile boolean cancelled;
        long index;

        ValueSubscription(StreamObserver actual, ValueSubject value) {
            this.downstream = actual;
            this.parent = value;
        }

        void emitFirst() {
            if (!this.cancelled) {
                Object o;
                synchronized (this) {
                    if (this.cancelled || this.busy) {
                        return;
                    }
                    ValueSubject p = this.parent;
                    Lock lock = p.readLock;
                    lock.lock();
                    // Reading version and value under one read lock keeps them paired, so index
                    // identifies exactly the value o.
                    this.index = p.version;
                    o = p.value.get();
                    lock.unlock();
                    boolean z = o != null;
                    // hasValue is set only when there is something to deliver; while it is true,
                    // concurrent emitNext calls queue behind this emission instead of overtaking
                    // it.
                    this.hasValue = z;
                    this.busy = true;
                }
                // A true result from test (cancelled, or NotificationLite.a returned true) skips
                // draining; otherwise values queued during the emission are flushed.
                if (o != null && !test(o)) {
                    drainQueue();
                }
            }
        }

        void emitNext(Object value, long stamp) {
            if (!this.cancelled) {
                // Once the fast path is taken, values go straight downstream without locking.
                if (!this.emitted) {
                    synchronized (this) {
                        // An equal stamp means emitFirst already read and sent this exact version,
                        // so sending it again would duplicate it.
                        if (this.cancelled || this.index == stamp) {
                            return;
                        }
                        // The first emission is still running, so the value is queued to keep
                        // order; the queue starts with capacity 4 and is created only when first
                        // needed.
                        if (this.hasValue) {
                            AppendOnlyQueue q = this.queue;
                            if (q == null) {
                                q = new AppendOnlyQueue(4);
                                this.queue = q;
                            }
                            q.add(value);
                            return;
                        }
                        // Setting busy here makes a later emitFirst return early, since delivery
                        // has already begun on this path.
                        this.busy = true;
                    }
                    this.emitted = true;
                }
                test(value);
            }
        }

        @Override
        public boolean test(Object value) {
            return this.cancelled || NotificationLite.a(value, this.downstream);
        }

        @Override
        public void dispose() {
            if (!this.cancelled) {
                this.cancelled = true;
                // The flag is set before removal so in-flight emitNext and drainQueue calls stop
                // early; remove tolerates an entry that is already gone.
                this.parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return this.cancelled;
        }

        void drainQueue() {
            while (!this.cancelled) {
                AppendOnlyQueue q;
                synchronized (this) {
                    // The queue is taken and cleared under the lock so emitNext can keep filling a
                    // fresh one; hasValue is cleared only when no queue remains, which reopens the
                    // direct path.
                    q = this.queue;
                    if (q == null) {
                        this.hasValue = false;
                        return;
                    }
                    this.queue = null;
                }
                q.forEachWhile(this);
            }
        }
    }

    ValueSubject() {
        ReadWriteLock r = new ReentrantReadWriteLock();
        this.rwLock = r;
        this.readLock = r.readLock();
        this.writeLock = r.writeLock();
        this.subscribers2 = new AtomicReference(EMPTY_SUBSCRIBERS);
        this.value = new AtomicReference();
    }

    @Override
    public void onSubscribe(Subscription d) {
        // Once a terminal event has happened, any new upstream is disposed at once.
        if (this.terminal.get() != null) {
            d.dispose();
        }
    }

    @Override
    public void onNext(Object t) {
        ObjectHelper.requireNonNull(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        // After a terminal event onNext values are dropped; subscribers added after the array is
        // read pick the value up through emitFirst.
        if (this.terminal.get() == null) {
            Object v = NotificationLite.e(t);
            setValue(v);
            for (ValueSubscription vs : (ValueSubscription[]) this.subscribers2.get()) {
                vs.emitNext(v, this.version);
            }
        }
    }

    public static ValueSubject create() {
        return new ValueSubject();
    }

    /**
     * Copy-on-write append retried until compareAndSet wins; returns false once the array is
     * TERMINATED. Example: with two subscribers a three-slot copy is built and rs lands at index
     * 2.
     */
    boolean add(ValueSubscription rs) {
        ValueSubscription[] arr;
        ValueSubscription[] next;
        do {
            arr = this.subscribers2.get();
            if (arr == TERMINATED) {
                return false;
            }
            int len = arr.length;
            next = new ValueSubscription[(len + 1)];
            System.arraycopy(arr, 0, next, 0, len);
            next[len] = rs;
        } while (!this.subscribers2.compareAndSet(arr, next));
        return true;
    }

    /**
     * Removes by identity with copy-on-write and CAS retry. Example: len 3, rs at i 1: arr[0] is
     * copied, then one element from arr[2] goes to next[1]. A missing entry, or an empty or
     * TERMINATED array (both length 0), returns without writing.
     */
    void remove(ValueSubscription rs) {
        ValueSubscription[] arr;
        ValueSubscription[] next;
        do {
            arr = this.subscribers2.get();
            int len = arr.length;
            if (len != 0) {
                int i = 0;
                while (true) {
                    if (i >= len) {
                        i = -1;
                        break;
                    } else if (arr[i] == rs) {
                        break;
                    } else {
                        i++;
                    }
                }
                if (i < 0) {
                    return;
                }
                if (len == 1) {
                    // A last removal reuses the shared EMPTY_SUBSCRIBERS instead of allocating.
                    ValueSubscription[] arr2 = EMPTY_SUBSCRIBERS;
                    next = arr2;
                } else {
                    next = new ValueSubscription[(len - 1)];
                    System.arraycopy(arr, 0, next, 0, i);
                    System.arraycopy(arr, i + 1, next, i, ((len - i) - 1));
                }
            } else {
                return;
            }
        } while (!this.subscribers2.compareAndSet(arr, next));
    }

    void setValue(Object value) {
        Lock lock = this.writeLock;
        lock.lock();
        this.version++;
        // lazySet suffices because emitFirst reads value only under the read lock, which orders it
        // after this write.
        this.value.lazySet(value);
        lock.unlock();
    }

    ValueSubscription[] terminate(Object terminalValue) {
        AtomicReference<ValueSubscription[]> atomicReference = this.subscribers2;
        ValueSubscription[] terminated = TERMINATED;
        // getAndSet lets only the first caller store the terminal value; a later caller gets
        // TERMINATED back, an empty array, so its loop does nothing.
        ValueSubscription[] previous = atomicReference.getAndSet(terminated);
        if (previous != terminated) {
            setValue(terminalValue);
        }
        return previous;
    }

    @Override
    public void onError(Throwable t) {
        ObjectHelper.requireNonNull(t, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        // An error arriving after any terminal event goes to ErrorPlugins.onError instead of
        // downstream.
        if (!this.terminal.compareAndSet(null, t)) {
            ErrorPlugins.onError(t);
            return;
        }
        Object n = NotificationLite.error(t);
        for (ValueSubscription vs : terminate(n)) {
            vs.emitNext(n, this.version);
        }
    }

    @Override
    public void onComplete() {
        // A repeated completion, or one after an error, is ignored silently.
        if (this.terminal.compareAndSet(null, ExceptionHelper.a)) {
            Object n = NotificationLite.complete();
            for (ValueSubscription vs : terminate(n)) {
                vs.emitNext(n, this.version);
            }
        }
    }

    @Override
    protected void subscribeActual(StreamObserver observer) {
        ValueSubscription vs = new ValueSubscription(observer, this);
        // onSubscribe runs before add so the observer can dispose at once; that case is caught
        // right after add and the subscription removed.
        observer.onSubscribe(vs);
        if (add(vs)) {
            if (vs.cancelled) {
                remove(vs);
                return;
            } else {
                vs.emitFirst();
                return;
            }
        }
        // add failed, so a terminal event has happened: replay it directly, completion if terminal
        // holds ExceptionHelper.a, otherwise the stored error.
        Throwable e = (Throwable) this.terminal.get();
        if (e == ExceptionHelper.a) {
            observer.onComplete();
        } else {
            observer.onError(e);
        }
    }
}
