/*
 * Lets a holder apply at most one decrement and at most one increment to a shared Wall, however
 * many times or from however many threads openWall and closeWall are called. Each direction has
 * its own AtomicBoolean, so the two are independent: closing before or after opening still
 * increments once.
 */
package app.util3;

import com.rensabex.talsania.core.utils.Wall;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class WallGate {
    private final AtomicBoolean closed;
    private final AtomicBoolean opened;
    private final Wall wall;

    public WallGate(Wall wall) {
        Intrinsics.checkNotNullParameter(wall, "wall");
        this.wall = wall;
        AtomicBoolean closedFlag = new AtomicBoolean(false);
        this.closed = closedFlag;
        AtomicBoolean openedFlag = new AtomicBoolean(false);
        this.opened = openedFlag;
    }

    public final void openWall() {
        if (this.opened.compareAndSet(false, true)) {
            this.wall.decrement();
        }
    }

    public final void closeWall() {
        if (this.closed.compareAndSet(false, true)) {
            this.wall.increment();
        }
    }
}
