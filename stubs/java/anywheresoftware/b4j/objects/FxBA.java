// Stand-in for the B4J runtime class FxBA: the BA of a JavaFX program (name must not end in ShellBA).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;

public class FxBA extends BA {
	public FxBA(String packageName, String className, Object target) {
		super(packageName, className, target);
	}
}
