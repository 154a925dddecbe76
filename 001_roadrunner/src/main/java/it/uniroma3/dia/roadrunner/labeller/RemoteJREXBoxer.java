/*
 * Fetches a page annotated with visual coordinates from a remote server over short-lived TCP
 * connections. Each exchange opens a fresh socket in Protocol.communicate, runs one anonymous
 * subclass's protocol method, then closes the socket. Any exception is logged and clears
 * isServerRunning, which callers read afterwards. checkIfServerIsRunning sends ECHO and expects
 * ECHO back, while calculateVisualCoordinates sends a URL and collects lines until #END#. Both
 * constructors set the address and run the echo check at once.
 */
package it.uniroma3.dia.roadrunner.labeller;

import it.uniroma3.dia.roadrunner.RoadRunnerException;
import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.logging.Logging;
import it.uniroma3.dia.roadrunner.logging.RRLogger;
import it.uniroma3.dia.roadrunner.utils.FileUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.logging.Level;

public class RemoteJREXBoxer implements Boxer {
	private static RRLogger log = Logging.getLogger(RemoteJREXBoxer.class);
	
	/**
	 * Resource read by the no-argument constructor; HOST, PORT, TIMEOUT and TIMEOUT_ELABORATION
	 * are its keys.
	 */
	public final String RJB_CONFIG = "etc/remotejrex.xml";
	public final String HOST = "host";
	public final String PORT = "port";
	public final String TIMEOUT = "timeout";
	public final String TIMEOUT_ELABORATION = "timeout-elaboration";
	
	private static final String END_CCOM = "END_CCOM";
	private static final String ECHO = "ECHO";
    private static final String END_DOC = "#END#";
	
	/**
	 * Both values are in milliseconds. These defaults hold only for the host/port constructor,
	 * since the no-argument constructor replaces them from the config file.
	 */
	private int timeout = 3000;
	private int timeoutElaboration = 100000;
	private InetAddress address;
	private InetSocketAddress ssa;
	
	/**
	 * Set to true before each check so that communicate does not refuse. After the check it holds
	 * the outcome of the last exchange.
	 */
	private boolean isServerRunning;
	
	public RemoteJREXBoxer(String host, int port) throws UnknownHostException {
		init(host, port);
		isServerRunning = true;
		checkIfServerIsRunning();
	}

	public RemoteJREXBoxer() throws IOException, RoadRunnerException {
		isServerRunning = false;
		File rjrexconfig = FileUtils.getResource(RJB_CONFIG);
		Preferences prefs = Preferences.load(rjrexconfig);
		String host = prefs.getString(HOST);
		int port = prefs.getInt(PORT);
		this.timeout = prefs.getInt(TIMEOUT);
		this.timeoutElaboration = prefs.getInt(TIMEOUT_ELABORATION);
		setRemoteAddress(host, port);
	}
	
	public void setRemoteAddress(String host, int port) throws UnknownHostException {
		init(host, port);
		// Without setting the flag first, a server marked down earlier could never be rechecked,
		// because communicate throws when the flag is false.
		isServerRunning = true;
		checkIfServerIsRunning();
	}
	
	private void init(String host, int port) throws UnknownHostException {
		// Resolves the host name and throws UnknownHostException if it cannot, before any socket
		// is built.
		address = InetAddress.getByName(host);
		ssa = new InetSocketAddress(address, port);
		isServerRunning = true;
	}
	
	/**
	 * 
	 * The intention is to make a communication protocol 
	 * easy to implement on a socket connection.
	 * 
	 * In order to achieve this aim I have created the 
	 * abstract class Protocol, whose method communicate
	 * opens the connection and calls protocol, the 
	 * place-holder for the protocol to be implemented. 
	 * 
	 *
	 */
	private abstract class Protocol {
		public void communicate() {
			if (!isServerRunning) {
				throw new IllegalStateException("The JREX Server does not work!");
			}
			
			Socket socket = null;
			
			try {
				BufferedReader in = null;
				PrintWriter out = null;
				
				socket = new Socket();
				// The connect attempt fails after timeout milliseconds, and the catch below treats
				// that as a server that is down.
				socket.connect(ssa, timeout);
				
				// in and out are passed as null. Each implementation builds its own streams, and
				// those assignments stay local to it.
				protocol(socket, in, out);
				
				socket.close();
				log.logp(Level.FINE, "communicate", "Connection successfully closed in " + getClass().getName());
				isServerRunning = true;
			} catch (Exception e) {
				log.logp(Level.SEVERE, "communicate", "Exception: " + e);
				isServerRunning = false;
			} finally {
				try {
					if (socket != null) socket.close();
				} catch (IOException e) {
					e.printStackTrace();
					isServerRunning = false;
				}
			}
		}
		
		public abstract void protocol(Socket socket, BufferedReader in, PrintWriter out) throws IOException;
	}
	
	
	
	@Override
	public boolean checkIfServerIsRunning() {
		final Protocol echoProtocol = new Protocol() {
			@Override
			public void protocol(Socket socket, BufferedReader in, PrintWriter out) throws IOException {
				// Bounds each readLine, so a silent server makes the echo fail instead of
				// blocking.
				socket.setSoTimeout(timeout);
				
				in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				out = new PrintWriter(
					new BufferedWriter(
						new OutputStreamWriter(
							socket.getOutputStream()))
					, true);
				
				log.logp(Level.FINEST, "protocol", "Connection established in " + getClass().getName());
				
				out.println(ECHO);
				String line = in.readLine();
				log.logp(Level.FINE, "protocol", "receiving from server " + line);
				
				// A null line means the server closed the stream before replying.
				if (line == null || !line.equals(ECHO)) throw new ProtocolException("Cannot get an understandable server answer!");
				// END_CCOM tells the server the exchange is over.
				out.println(END_CCOM);
				log.logp(Level.INFO, "protocol", "the server cleanly closed the connection");
		}
	};
       echoProtocol.communicate();

       return isServerRunning;
	} 
	
	@Override
	public synchronized String calculateVisualCoordinates(final URL input) {
		// Filled by the anonymous protocol and read after communicate returns.
		final StringBuffer result = new StringBuffer();
		
        final Protocol coordinatesProtocol = new Protocol() {
			@Override
			public void protocol(Socket socket, BufferedReader in, PrintWriter out) throws IOException {
				socket.setSoTimeout(timeoutElaboration);
				
				in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				out = new PrintWriter(
					new BufferedWriter(
						new OutputStreamWriter(
							socket.getOutputStream()))
					, true);
				
				log.logp(Level.FINEST, "protocol", "Connection established in " + getClass().getName());
				
				log.logp(Level.INFO, "protocol", "processing: " + input);
				out.println(input.toString());
				out.flush();
				
				// Starts empty so the loop is entered and the first append adds nothing.
				String line = "";
				
				// read until the end-of-document marker, which is not kept
				while (line != null && !line.equals(END_DOC)) {
					// Lines are joined with no separator, so replies "a", "b", "#END#" yield "ab".
					result.append(line);
					line = in.readLine();
				}
				if (line == null) throw new ProtocolException("The connection closed before " + END_DOC);
				
				log.logp(Level.INFO, "protocol", "received: \n" + result);
				out.println(END_CCOM);
			}
		};
        coordinatesProtocol.communicate();
        // Also triggered when the connection could not be opened, so a partial result is never
        // returned.
        if (!isServerRunning) throw new IllegalStateException("The JREX Server did not answer the whole document!");
        
        return result.toString();
	}


	public static void main( String[] args ) throws Exception
    {
		// Expects the page URL and the output file path.
		if (args.length != 2) {
			System.exit(-1);
		}

		// Reads host, port and timeouts from the config resource.
		RemoteJREXBoxer boxer = new RemoteJREXBoxer();
		log.logp(Level.INFO, "main", "Server is Running? " + boxer.checkIfServerIsRunning());
		
		String adornedDoc = boxer.calculateVisualCoordinates(new URL(args[0]));
		FileWriter writer = new FileWriter(new File(args[1]));
		PrintWriter printer = new PrintWriter(writer);
		printer.print(adornedDoc);
		printer.close();
    }
}
