// Stand-in for the B4J runtime class AsyncStreams, prefix mode only.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.BA;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Framing: every message is a 4-byte length followed by that many bytes. The boolean of
 * InitializePrefix is "big endian": false (as the program passes) means a little-endian length.
 * Events on the FX thread: <prefix>_newdata(byte[]), <prefix>_error(), <prefix>_terminated().
 */
public class AsyncStreams {
	private OutputStream out;
	private InputStream in;
	private ByteOrder order;
	private BA ba;
	private String prefix;
	private volatile boolean closed;

	public void InitializePrefix(BA ba, InputStream in, boolean bigEndian, OutputStream out, String prefix) {
		this.ba = ba;
		this.in = in;
		this.out = out;
		this.prefix = prefix;
		this.order = bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
		closed = false;
		BA.background(this::read);
	}

	private void read() {
		DataInputStream din = new DataInputStream(in);
		byte[] len = new byte[4];
		try {
			while (true) {
				din.readFully(len);
				byte[] data = new byte[ByteBuffer.wrap(len).order(order).getInt()];
				din.readFully(data);
				ba.raiseEventFromUI(this, prefix + "_newdata", (Object) data);
			}
		} catch (EOFException e) {
			if (!closed) ba.raiseEventFromUI(this, prefix + "_terminated");
		} catch (IOException e) {
			ba.setLastException(e);
			if (!closed) ba.raiseEventFromUI(this, prefix + "_error");
		}
	}

	/** Sends one message; a failure raises _error. */
	public boolean Write(byte[] data) {
		try {
			// The frame is written and flushed on the calling thread, which blocks until it is
			// done; B4J's own AsyncStreams queues writes and sends them from a background thread.
			synchronized (out) {
				out.write(ByteBuffer.allocate(4).order(order).putInt(data.length).array());
				out.write(data);
				out.flush();
			}
			return true;
		} catch (IOException e) {
			ba.setLastException(e);
			ba.raiseEventFromUI(this, prefix + "_error");
			return false;
		}
	}

	public boolean IsInitialized() {
		return out != null && !closed;
	}

	public void Close() throws IOException {
		closed = true;
		in.close();
		out.close();
	}
}
