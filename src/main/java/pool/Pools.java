/*
 * Builds androidx Pool instances that create objects on demand and reset them when they are
 * returned. FactoryPool wraps a delegate pool. Its b() takes from the delegate, or builds a new
 * object through the Factory when the delegate is empty. Its a() resets an object and gives it
 * back to the delegate. For Poolable objects the RecycleState flag tracks this cycle: true after
 * release, false after acquire. The public creators use SynchronizedPool delegates; createPool
 * does no reset, and createListPool clears lists on return.
 */
package pool;

import android.util.Log;


import java.util.ArrayList;
import java.util.List;

public abstract class Pools {

    /**
     * Shared stateless resetter that leaves released objects untouched.
     */
    private static final Resetter NO_OP_RESETTER = new Resetter() {
        @Override
        public void reset(Object o) {
        }
    };


    public interface Factory {
        Object create();
    }

    public interface Resetter {
        void reset(Object o);
     }

    private static androidx.core.util.Pools.Pool
    newPoolWithNoOpResetter(androidx.core.util.Pools.Pool pool, Factory factory) {
        return Pools.newPool(
                pool,
                factory,
                getNoOpResetter());
    }

    private static androidx.core.util.Pools.Pool
    newPool(androidx.core.util.Pools.Pool pool, Factory factory, Resetter resetter) {
        return new FactoryPool(pool, factory, resetter);
    }

    private static Resetter getNoOpResetter() {
        return (Resetter) NO_OP_RESETTER;
    }

    private static final class FactoryPool implements androidx.core.util.Pools.Pool {
        private final androidx.core.util.Pools.Pool pool;
        private final Factory factory;
        private final Resetter resetter;

        FactoryPool(
                androidx.core.util.Pools.Pool pool,
                Factory factory,
                Resetter resetter
        ) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public boolean a(Object data ) {
            // The recycled flag is set before the reset and the release. It stays set even when
            // the delegate declines the object.
            if (data instanceof Poolable) {
                ((Poolable) data).getState().setRecycled(true);
            }
            resetter.reset(data);
            // Returns the delegate's answer. A SynchronizedPool returns false when full, in which
            // case the object is not kept.
            return pool.release(data);
        }

        @Override
        public Object b() {
            Object result = pool.acquire();
            // Null means the delegate is empty, so a fresh object is built. Creation is logged
            // only when verbose logging is on for "FactoryPools".
            if (result == null) {
                result = this.factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Clears the flag so a reused object reads as live again.
            if (result instanceof Poolable) {
                ((Poolable) result).getState().setRecycled(false);
            }
            return result;
        }
    }

    public interface Poolable {
        RecycleState getState();
    }

    public static androidx.core.util.Pools.Pool createPool(
            int maxPoolSize,
            Factory factory
    ) {
        // maxPoolSize caps how many idle objects are kept, not how many the factory may create.
        return newPoolWithNoOpResetter(
                new androidx.core.util.Pools.SynchronizedPool(maxPoolSize),
                factory
        );
    }

    public static androidx.core.util.Pools.Pool createDefaultPool() {
        // A list pool that keeps at most 20 idle lists.
        return createListPool(20);
    }

    public static androidx.core.util.Pools.Pool createListPool(int maxPoolSize) {
        return newPool(
                new androidx.core.util.Pools.SynchronizedPool(maxPoolSize),
                new Factory() {
                    @Override
                    public List create() {
                        return new ArrayList();
                    }
                }, new Resetter() {
                    @Override
                    public void reset(Object list) {
                        // Clears each list on return so the next acquirer gets it empty.
                        // ArrayList.clear keeps the backing capacity.
                        clearList((List) list);
                    }
                    public void clearList(List list) {
                        list.clear();
                    }
                }
        );
    }
}
