/*
 * Declares a fuse operation that takes a context, a capacity and an overflow policy and returns a
 * SwitchCommand. FusibleDefaults fills in omitted arguments from a bitmask.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

import flows.SwitchCommand;

public interface Fusible extends SwitchCommand {

    public static abstract class FusibleDefaults {
        /**
         * Bit 1 of i2 selects EmptyCoroutineContext, bit 2 selects capacity -3 and bit 4 selects
         * SUSPEND; a non-null obj throws. For example, i2=6 keeps the given context but uses -3
         * and SUSPEND.
         */
        public static SwitchCommand fuse(Fusible fusible, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            }
            if ((i2 & 1) != 0) {
                coroutineContext = EmptyCoroutineContext.INSTANCE;
            }
            return fusible.fuse(coroutineContext, (i2 & 2) != 0 ? -3 : i, (i2 & 4) != 0 ? BufferOverflow.SUSPEND : bufferOverflow);
        }
    }

    SwitchCommand fuse(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow);
}
