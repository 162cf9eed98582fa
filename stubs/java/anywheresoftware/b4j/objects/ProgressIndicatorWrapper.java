// Stand-in for the B4J runtime's progress indicator and progress bar wrappers (JavaFX).
package anywheresoftware.b4j.objects;

import javafx.scene.control.ProgressBar;

public class ProgressIndicatorWrapper {
	public static class ProgressBarWrapper extends NodeWrapper<ProgressBar> {
		public void setProgress(double p) { getObject().setProgress(p); }
	}
}
