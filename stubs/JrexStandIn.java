// Stand-in for the JREX page renderer, which is not rebuilt here. It answers RemoteJREXBoxer's
// protocol on 127.0.0.1: ECHO gets ECHO back; any other line is a page URL, answered with the
// page that URL names, line by line, then #END#; END_CCOM closes the session.
// Run: java stubs/JrexStandIn.java <port>   (serves one connection after another until killed)
import java.io.*;
import java.net.*;

public class JrexStandIn {
	public static void main(String[] args) throws IOException {
		try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress())) {
			while (true) {
				try (Socket s = server.accept();
						BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
						PrintWriter out = new PrintWriter(new OutputStreamWriter(s.getOutputStream()), true)) {
					for (String line; (line = in.readLine()) != null && !line.equals("END_CCOM");) {
						if (line.equals("ECHO")) {
							out.println("ECHO");
							continue;
						}
						try (BufferedReader page = new BufferedReader(new InputStreamReader(new URL(line).openStream()))) {
							for (String l; (l = page.readLine()) != null;)
								out.println(l);
						}
						out.println("#END#");
					}
				} catch (IOException e) {
					System.err.println(e);
				}
			}
		}
	}
}
