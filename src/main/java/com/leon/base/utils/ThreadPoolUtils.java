/*
 * Holds one cached thread pool for the app's background work, reached through a lazily created
 * singleton.
 */
package com.leon.base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 共用的后台线程池
 */
public class ThreadPoolUtils {

    private static ThreadPoolUtils utils;
    /**
     * A cached pool starts a thread when none is idle and reuses idle ones, so a task is never
     * queued behind another.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPoolUtils getInstance() {
        if (utils == null) {
            synchronized (ThreadPoolUtils.class) {
                utils = new ThreadPoolUtils();
            }
        }
        return utils;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
