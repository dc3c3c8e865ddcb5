/*
 * Builds background Calls and converts addresses for storage. createTask wraps a Kotlin function
 * in a RoomTask, runs it as an ExecutorTask on executorService with callbacks on callbackExecutor,
 * and hands that task to ModelsKt.withTimeout. execute and asCall do the same with a fixed
 * ten-second timeout. wrapError turns a thrown error into the IOException the callbacks receive,
 * and the remaining helpers turn a MacAddress or ByteString into the text or bytes that get
 * stored.
 */
package app.mapper;

import android.database.sqlite.SQLiteConstraintException;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.DuplicationException;
import com.rensabex.talsania.core.ModelsKt;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import app.model3.ByteString;
import app.model3.MacAddress;

public abstract class ExecutorHelpers {

    private static final long timeout;

    static {
        Duration.Companion companion = Duration.Companion;
        // This is the default that execute and asCall use: ten seconds, held as Kotlin's
        // Long-backed Duration.
        timeout = DurationKt.toDuration(10, DurationUnit.SECONDS);
    }

    public static final <T> Call<T> createTask(ExecutorService executorService, Executor callbackExecutor, final long timeout, final Function0<? extends T> task) {
        Intrinsics.checkNotNullParameter(executorService, "executorService");
        Intrinsics.checkNotNullParameter(callbackExecutor, "callbackExecutor");
        Intrinsics.checkNotNullParameter(task, "task");
        // The anonymous RoomTask adapts the Kotlin function to what ExecutorTask runs. The caller
        // gets the Call that withTimeout returns, not the ExecutorTask itself.
        return ModelsKt.withTimeout(new ExecutorTask(executorService, callbackExecutor, new RoomTask() {
            @Override
            public Object call() {
                return task.invoke();
            }
        }), timeout);
    }

    public static final IOException wrapError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // A constraint violation, such as inserting a duplicate key, becomes a
        // DuplicationException so callers can tell it apart. Any other throwable, Errors included,
        // becomes the cause of a plain IOException.
        return error instanceof SQLiteConstraintException ? new DuplicationException(error) : new IOException(error);
    }

    public static final <T> Call<T> execute(ExecutorService executorService, Executor callbackExecutor, Function0<? extends T> task) {
        Intrinsics.checkNotNullParameter(executorService, "executorService");
        Intrinsics.checkNotNullParameter(callbackExecutor, "callbackExecutor");
        Intrinsics.checkNotNullParameter(task, "task");
        return createTask(executorService, callbackExecutor, timeout, task);
    }

    /**
     * Same as execute; the light repository names it so.
     */
    public static final <T> Call<T> asCall(ExecutorService executorService, Executor callbackExecutor, Function0<? extends T> task) {
        return execute(executorService, callbackExecutor, task);
    }

    /**
     * The form a light's address takes in the lights table, the same as toDbText.
     */
    public static final String toRoomAddress(ByteString byteString) {
        return toDbText(byteString);
    }

    public static final String toStringValue(MacAddress macAddress) {
        Intrinsics.checkNotNullParameter(macAddress, "<this>");
        return macAddress.toCompactHexString(false);
    }

    public static final String getTextValue(ByteString byteString) {
        Intrinsics.checkNotNullParameter(byteString, "<this>");
        return byteString.asText();
    }

    public static final byte[] toDbBytes(ByteString byteString) {
        Intrinsics.checkNotNullParameter(byteString, "<this>");
        return byteString.getBytes();
    }

    public static final String toDbText(ByteString byteString) {
        Intrinsics.checkNotNullParameter(byteString, "$this$toDb");
        // Text goes through getTextValue, so stored text and getTextValue give the same string.
        return getTextValue(byteString);
    }
}
