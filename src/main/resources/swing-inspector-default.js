// The current component is bound to comp, the output area's writer to out.
out.println("Class: " + comp.getClass().getName());
out.println("Bounds: " + comp.getBounds());
comp.getName();
