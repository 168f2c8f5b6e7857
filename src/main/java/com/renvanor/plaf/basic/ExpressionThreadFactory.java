package com.renvanor.plaf.basic;

import java.util.concurrent.ThreadFactory;

/**
 * Simple ThreadFactory that provides named threads
 */
public final class ExpressionThreadFactory implements ThreadFactory {

    /**
     * Static, so names keep counting across factory instances: expression-eval-thread-0, -1, -2
     * and so on.
     */
    private static int count = 0;

    protected ExpressionThreadFactory() {
    }

    /**
     * hand out threads (as needed)
     * @param r task to run
     * @return new Thread
     */
    public final Thread newThread(final Runnable r) {
        Thread thread = new Thread(r,  "expression-eval-thread-" + count++);
        return thread;
    }
}
