package com.renvanor.plaf.basic;

import javax.xml.bind.JAXBException;

/**
 * thread that saves the expressions of the UI
 */
public final class ExpressionEvalThread extends Thread {

    /**
     * reference to parent UI
     */
    private BasicExpressionViewerUI ui;

    /**
     * constructor
     * @param ui reference to the UI whose expressions are saved
     */
    protected ExpressionEvalThread(BasicExpressionViewerUI ui) {
        super();
        this.ui = ui;
    }

    /**
     * save the expressions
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
