package com.renvanor;

final class InspectorInitializer implements Runnable {

	InspectorInitializer(AppContextStarter appContextStarter) {
		
	}
	
	public final void run() {
		synchronized (RenvaNor.class) {
            // Set under the class lock, before notify wakes one waiting thread.
            RenvaNor.instance = RenvaNor.createInstance();
            RenvaNor.class.notify();
        }
	}

}
