package Lisa.Interface;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Sends descriptions and objects to a running Lisa over a stream (for instance a
 * CDatagramOutputStream).
 */
public class CLisaSender {

	private ObjectOutputStream out;

	public CLisaSender(OutputStream aStream) throws IOException {
		out = new ObjectOutputStream(aStream);
	}

	public void send(String aDescription) {
		send((Object) aDescription);
	}

	public void send(Object aObject) {
		try {
			out.writeObject(aObject);
			out.flush();
		} catch (IOException e) {
			CMessage.getMessage().error("Cannot send to Lisa: " + e.getMessage());
		}
	}

	public void close() {
		try {
			out.close();
		} catch (IOException e) {
		}
	}
}
