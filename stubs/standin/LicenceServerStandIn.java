// Stand-in of the licence server: a small HTTP server on this machine that refuses every request
// (403 with a body). It is not the real server and never answers yes.
package standin;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LicenceServerStandIn
{
	private final HttpServer server;

	public LicenceServerStandIn() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange ->
		{
			byte[] body = "licence refused".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(403, body.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		});
		server.start();
	}

	public String getUrl()
	{
		return "http://localhost:" + server.getAddress().getPort() + "/check";
	}

	public void stop()
	{
		server.stop(0);
	}
}
