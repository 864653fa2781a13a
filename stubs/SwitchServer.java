/* Stand-in for the app maker's switch server, which can't be had here. It serves the switch given as its argument as
 * the body of every POST on the path of the swith_url string, on localhost. Run: java stubs/SwitchServer.java 2 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class SwitchServer {
	public static void main(String[] args) throws Exception {
		byte[] body = args[0].getBytes(StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
		server.createContext("/swith", exchange -> {
			boolean post = "POST".equals(exchange.getRequestMethod());
			exchange.sendResponseHeaders(post ? 200 : 405, post ? body.length : -1);
			exchange.getResponseBody().write(post ? body : new byte[0]);
			exchange.close();
		});
		server.start();
		System.out.println("switch " + args[0] + " on http://localhost:8765/swith");
	}
}
