/*
 * Checks PayContent.executeHttpGet against a local JDK HttpServer: a two-line body comes back with
 * the line break dropped, and after the server stops the call gives null.
 */
package org.cocos2dx.lua.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;

public class PayContentTest {

	@Test
	public void getJoinsLinesOrGivesNull() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "ok\n1".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pay";
		try {
			assertEquals("ok1", PayContent.executeHttpGet(url));
		} finally {
			server.stop(0);
		}
		assertNull(PayContent.executeHttpGet(url));
	}
}
