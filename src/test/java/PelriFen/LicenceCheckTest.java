package PelriFen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.runelite.api.GameObject;
import net.runelite.api.Point;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.LicenceServerStandIn;

class LicenceCheckTest
{
	private final LicenceServerStandIn server;

	LicenceCheckTest() throws Exception
	{
		server = new LicenceServerStandIn();
		System.setProperty("pelrifen.server", server.getUrl());
	}

	@AfterEach
	void stop()
	{
		server.stop();
	}

	private static void spawnBuiltObject(PluginHarness h)
	{
		h.eventBus.post(new GameObjectSpawned(new GameObject(PelriFenSettings.OAK_LARDER.getBuiltObjectId(), new Point(1, 2), new WorldPoint(0, 0, 0))));
	}

	private static String message(int index) throws ReflectiveOperationException
	{
		return PluginHarness.text(ServerCheckCallback.class, "messages", index);
	}

	@Test
	void hotkeyAgainstTheRefusingServerStartsNothing() throws Exception
	{
		PluginHarness h = new PluginHarness().holdQueue();
		h.pressHotkey();

		assertEquals(List.of(message(0)), h.client.getChatMessages());
		assertTrue(h.plugin.getStatus().isFailed());
		assertFalse(h.plugin.isRunning());
		h.plugin.running = true;
		spawnBuiltObject(h);
		assertTrue(h.queued().isEmpty());
	}

	@Test
	void hotkeyWithNoServerListeningStartsNothing() throws Exception
	{
		server.stop();
		PluginHarness h = new PluginHarness().holdQueue();
		h.pressHotkey();

		assertFalse(h.plugin.isRunning());
		assertFalse(h.plugin.isConnected());
		assertTrue(h.client.getChatMessages().isEmpty());
	}

	@Test
	void hotkeyEndsARunningSession() throws Exception
	{
		PluginHarness h = new PluginHarness().holdQueue();
		h.beginSession();
		h.plugin.paused = true;
		spawnBuiltObject(h);
		assertEquals(1, h.queued().size());

		h.pressHotkey();
		assertFalse(h.plugin.isRunning());
		assertTrue(h.queued().isEmpty());
		h.plugin.running = true;
		spawnBuiltObject(h);
		assertTrue(h.queued().isEmpty());
	}

	@Test
	void onlyAnAcceptingAnswerConnects() throws Exception
	{
		PluginHarness h = new PluginHarness().holdQueue();
		ServerCheckCallback callback = new ServerCheckCallback(h.plugin.getHelper());
		Request request = new Request.Builder().url(server.getUrl()).build();

		callback.onResponse(null, new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
			.body(ResponseBody.create("ok", null)).build());
		assertTrue(h.plugin.isConnected());
		assertFalse(h.plugin.getStatus().isFailed());
		assertTrue(h.client.getChatMessages().isEmpty());

		callback.onResponse(null, new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(500).message("Error")
			.body(ResponseBody.create("no", null)).build());
		assertEquals(List.of(message(0)), h.client.getChatMessages());
		assertTrue(h.plugin.getStatus().isFailed());
	}
}
