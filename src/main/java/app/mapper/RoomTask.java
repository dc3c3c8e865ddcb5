/*
 * The unit of work ExecutorTask runs; its result reaches onSuccess.
 */
package app.mapper;

public interface RoomTask {
    Object call();
}
