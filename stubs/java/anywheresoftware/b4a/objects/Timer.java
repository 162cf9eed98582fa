// Stand-in for the B4J runtime class Timer: raises <event>_tick on the FX thread every interval ms.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class Timer {
	private BA ba;
	private String eventName;
	private long interval;
	private ScheduledFuture<?> running;
	/** Counts enable/disable switches, so a tick already posted before a switch is dropped. */
	private int generation;

	public void Initialize(BA ba, String eventName, long interval) {
		this.ba = ba;
		this.eventName = eventName;
		this.interval = interval;
	}

	public void setEnabled(boolean enabled) {
		int g = ++generation;
		if (running != null) running.cancel(false);
		running = null;
		if (enabled) running = BA.timer.scheduleAtFixedRate(() -> BA.runLater(() -> {
			if (g == generation) ba.raiseEvent(this, eventName + "_tick");
		}), interval, interval, TimeUnit.MILLISECONDS);
	}
}
