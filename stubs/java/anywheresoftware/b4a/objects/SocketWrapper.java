// Stand-in for the B4J runtime class SocketWrapper: TCP client (ServerSocketWrapper is only declared by the program).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class SocketWrapper extends AbsObjectWrapper<Socket> {
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName;
		setObject(new Socket());
	}

	/** Raises <event>_connected(Boolean successful) on the FX thread. */
	public void Connect(BA ba, String host, int port, int timeoutMs) {
		Socket s = getObject();
		BA.background(() -> {
			boolean ok = true;
			try {
				s.connect(new InetSocketAddress(host, port), Math.max(timeoutMs, 0));
			} catch (IOException e) {
				ba.setLastException(e);
				ok = false;
			}
			ba.raiseEventFromUI(this, eventName + "_connected", ok);
		});
	}

	public Object getInputStream() throws IOException {
		return getObject().getInputStream();
	}

	public Object getOutputStream() throws IOException {
		return getObject().getOutputStream();
	}

	public void Close() throws IOException {
		if (getObject() != null) getObject().close();
	}

	public static class ServerSocketWrapper extends AbsObjectWrapper<ServerSocket> {
	}
}
