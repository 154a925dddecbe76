/*
 * Tests RemoteJREXBoxer against three local setups: a child JVM running ../stubs/JrexStandIn.java,
 * a thread that answers ECHO but cuts a page short, and a port with nothing listening. The boxer
 * must correctly report whether the server is running and return the page's markup. It must throw
 * IllegalStateException on a truncated answer, and when there is no server.
 */
package it.uniroma3.dia.roadrunner.labeller;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Test;

public class RemoteJREXBoxerTest {

	/**
	 * Binding port 0 makes the system pick a free port. The socket is then closed so the server
	 * under test can bind that port.
	 */
	private static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	@Test(timeout = 60000)
	public void answersThePageUntilTheServerStops() throws Exception {
		int port = freePort();
		// The java launcher runs the single source file directly, and the path is resolved against
		// the working directory.
		Process standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"../stubs/JrexStandIn.java", "" + port).inheritIO().start();
		try {
			// Polls every 100 ms until the child accepts connections; the test timeout bounds the
			// wait.
			while (true) {
				try (Socket s = new Socket("127.0.0.1", port)) {
					break;
				} catch (IOException e) {
					Thread.sleep(100);
				}
			}
			File page = File.createTempFile("page", ".html");
			page.deleteOnExit();
			Files.writeString(page.toPath(), "<html>\n<p>one</p>\n</html>\n");
			RemoteJREXBoxer boxer = new RemoteJREXBoxer("127.0.0.1", port);
			assertTrue(boxer.checkIfServerIsRunning());
			// The expected answer is the page's markup with its newlines removed.
			assertEquals("<html><p>one</p></html>", boxer.calculateVisualCoordinates(page.toURI().toURL()));
			// Once the child has exited, the same check must report the server as down.
			standIn.destroy();
			standIn.waitFor();
			assertFalse(boxer.checkIfServerIsRunning());
		} finally {
			// Destroys the child even when an assertion fails. A second destroy after the child
			// has exited has no effect.
			standIn.destroy();
		}
	}

	@Test(timeout = 60000)
	public void aDocumentCutShortThrows() throws Exception {
		try (ServerSocket server = new ServerSocket(0)) {
			// Serves one exchange per connection until the server socket closes at the end of the
			// try. At that point accept throws and the thread ends.
			new Thread(() -> {
				// ECHO is answered; a page gets one line and the connection closes before #END#
				try {
					while (true)
						try (Socket s = server.accept()) {
							BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
							PrintWriter out = new PrintWriter(s.getOutputStream(), true);
							out.println(in.readLine().equals("ECHO") ? "ECHO" : "<html>");
						}
				} catch (IOException e) {
				}
			}).start();
			RemoteJREXBoxer boxer = new RemoteJREXBoxer("127.0.0.1", server.getLocalPort());
			assertTrue(boxer.checkIfServerIsRunning());
			// The cut-short answer must come out as IllegalStateException.
			assertThrows(IllegalStateException.class, () -> boxer.calculateVisualCoordinates(new File("x.html").toURI().toURL()));
		}
	}

	@Test(expected = IllegalStateException.class)
	public void withNoServerCallsThrow() throws Exception {
		// the constructor's own check finds the closed port and marks the server down
		new RemoteJREXBoxer("127.0.0.1", freePort()).calculateVisualCoordinates(new File("x.html").toURI().toURL());
	}
}
