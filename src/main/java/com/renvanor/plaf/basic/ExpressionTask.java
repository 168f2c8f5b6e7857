package com.renvanor.plaf.basic;

import javax.script.ScriptContext;

/**
 * runnable that wraps an Expression call to evaluate
 */
 final class ExpressionTask implements Runnable {

    /**
     * Shared counter, raised in finally even when evaluate throws. It is changed and notified only
     * while holding monitor's lock.
     */
    private int[] completed;
    private Class monitor;
    private com.renvanor.expression.Expression expression;
    private ScriptContext context;

    ExpressionTask(BasicExpressionViewerUI ui, Class monitor, com.renvanor.expression.Expression e, ScriptContext ctx, int[] completed) {
        this.monitor = monitor;
        this.expression = e;
        this.context = ctx;
         this.completed = completed;
    }

    public final void run() {
        synchronized(monitor) {
            try {
                expression.evaluate(context);
            }
            finally {
                completed[0]++;
                monitor.notify();
            }
        }
    }
}
