/*
 * Calls HttpNetwork.getInstance().sendData against local endpoints and checks which listener
 * callback runs and with what text. Both tests share the reply array that the listener fills.
 * waitForReply polls that array while idling Robolectric's main looper, so callbacks posted there
 * can run. One test echoes the posted body from a JDK HttpServer; the other targets a port that
 * was just closed, so the connection is refused.
 */
package com.sellefen.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HttpNetworkTest
{
	/**
	 * Slot 0 holds which callback ran and slot 1 its argument. JUnit makes a new instance for each
	 * test, so both slots start at null.
	 */
	private final String[] reply = new String[2];

	private final OnHttpConnectionFinishedListener listener = new OnHttpConnectionFinishedListener()
	{
		public void onSuccess(String data)
		{
			reply[0] = "success";
			reply[1] = data;
		}

		public void onFail(String data)
		{
			reply[0] = "fail";
			reply[1] = data;
		}
	};

	@Test
	public void aReplyReachesOnSuccessWithItsText() throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", exchange -> {
			byte[] body = ("{\"got\":" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + "}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		try
		{
			// The non-ASCII value checks that the body keeps its UTF-8 encoding on the way out and
			// on the way back.
			HttpNetwork.getInstance().sendData("http://127.0.0.1:" + server.getAddress().getPort() + "/echo", "{\"user_id\":\"게임\"}", listener);
			waitForReply();
			assertEquals("success", reply[0]);
			assertEquals("{\"got\":{\"user_id\":\"게임\"}}", reply[1]);
		}
		finally
		{
			server.stop(0);
		}
	}

	@Test
	public void aRefusedConnectionReachesOnFailWithNull() throws Exception
	{
		// Binding to port 0 and closing at once gives a port that was free a moment ago, so
		// nothing should be listening on it.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		HttpNetwork.getInstance().sendData("http://127.0.0.1:" + port + "/none", "{}", listener);
		waitForReply();
		assertEquals("fail", reply[0]);
		assertNull(reply[1]);
	}

	private void waitForReply() throws InterruptedException
	{
		// Waits at most 200 rounds of 50 ms, about ten seconds, and then returns quietly; the
		// asserts catch a reply that never came.
		for(int i = 0; i < 200 && reply[0] == null; i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
