/*
 * Issues int ids from one static AtomicInteger that starts at 1, so instance and INSTANCE share
 * one sequence and concurrent nextId calls get distinct values until the int wraps.
 */
package app.ids;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdGenerator {
    public static final IdGenerator instance = new IdGenerator();
    public static final IdGenerator INSTANCE = instance;
    private static final AtomicInteger counter = new AtomicInteger(1);
    public static final int poolSize;

    private IdGenerator() {
    }

    public final int nextId() {
        return counter.getAndIncrement();
    }

    static {
        poolSize = 8;
    }
}
