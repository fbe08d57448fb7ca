/*
 * Holds one shared cached thread pool for background work. init must run before execute, which
 * otherwise dereferences a null pool, and repeated init calls keep the first pool.
 */
package com.gardetra.xfbpay.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the kit's gateway requests off the UI thread.
 */
public class TaskExecutor
{
    private static ExecutorService executor;

    public static synchronized void init()
    {
        if (executor == null)
            executor = Executors.newCachedThreadPool();
    }

    public static void execute(Runnable runnable)
    {
        executor.execute(runnable);
    }
}
