package com.renvanor;

final class InspectorInitializer implements Runnable {

	InspectorInitializer(AppContextStarter appContextStarter) {
		
	}
	
	public final void run() {
		synchronized (RenvaNor.class) {
            // Set under the class lock, before notifyAll wakes the waiting threads;
            // findWindow's wait may be among them.
            RenvaNor.instance = RenvaNor.createInstance();
            RenvaNor.class.notifyAll();
        }
	}

}
