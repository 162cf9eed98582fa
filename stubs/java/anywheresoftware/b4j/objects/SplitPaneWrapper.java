// Stand-in for the B4J runtime's split pane wrapper (JavaFX SplitPane).
package anywheresoftware.b4j.objects;

import javafx.scene.control.SplitPane;

public class SplitPaneWrapper extends NodeWrapper<SplitPane> {
}
