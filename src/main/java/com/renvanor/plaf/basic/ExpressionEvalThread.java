package com.renvanor.plaf.basic;

import javax.xml.bind.JAXBException;

/**
 * thread that runs the expression evaluation of the UI
 */
public final class ExpressionEvalThread extends Thread {

    /**
     * reference to parent UI
     */
    private BasicExpressionViewerUI ui;

    /**
     * constructor
     * @param ui reference to the UI to request evaluation from
     */
    protected ExpressionEvalThread(BasicExpressionViewerUI ui) {
        super();
        this.ui = ui;
    }

    /**
     * run the evaluation
     */
    public final void run() {
        try {
            ui.saveExpressions();
        }
        catch (JAXBException e) {
            // run cannot throw the checked JAXBException, so it is wrapped, which ends this
            // thread.
            throw new RuntimeException(e);
        }
    }
}
