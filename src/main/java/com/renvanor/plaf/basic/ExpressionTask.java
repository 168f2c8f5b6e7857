package com.renvanor.plaf.basic;

import javax.script.ScriptContext;

/**
 * runnable that wraps an Expression call to do__4
 */
 final class ExpressionTask implements Runnable {

    /**
     * Shared counter, raised in finally even when do__4 throws. It is changed and notified only
     * while holding monitor's lock.
     */
    private int[] completed;
    private Class monitor;
    private com.renvanor.expression.do_ expression;
    private ScriptContext context;

    ExpressionTask(BasicExpressionViewerUI ui, Class monitor, com.renvanor.expression.do_ e, ScriptContext ctx, int[] completed) {
        this.monitor = monitor;
        this.expression = e;
        this.context = ctx;
         this.completed = completed;
    }

    public final void run() {
        synchronized(monitor) {
            try {
                expression.do__4(context);
            }
            finally {
                completed[0]++;
                monitor.notify();
            }
        }
    }
}
