// Stand-in for the app's task executor: runs tasks on a background thread pool.
package com.yy.mobile.util.taskexecutor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class YYTaskExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Map<Runnable, Future<?>> TASKS = new ConcurrentHashMap<>();

    public static void execute(Runnable task) {
        TASKS.put(task, POOL.submit(() -> {
            try {
                task.run();
            } finally {
                TASKS.remove(task);
            }
        }));
    }

    public static void removeTask(Runnable task) {
        Future<?> f = task == null ? null : TASKS.remove(task);
        if (f != null) {
            f.cancel(false);
        }
    }
}
