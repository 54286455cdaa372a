/*
 * Declares an empty interface that only marks executor holders such as WorkTaskExecutor.
 */
package app.task.executor;

public interface TaskExecutor {

}
