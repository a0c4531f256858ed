// Start example: does the client's part of loading the plug-in, with the game client and licence
// server stand-ins. It is not the real client.
package standin;

import PelriFen.PelriFenConfig;
import PelriFen.PelriFen_2;
import com.google.inject.Guice;
import com.google.inject.Injector;
import java.awt.event.KeyEvent;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.config.Keybind;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.input.KeyManager;

public class StartExample
{
	public static void main(String[] args) throws Exception
	{
		EventBus eventBus = new EventBus();
		GameClientStandIn client = new GameClientStandIn(eventBus);
		KeyManager keyManager = new KeyManager();
		PelriFen_2 plugin = new PelriFen_2();
		Injector injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(ClientThread.class).toInstance(new ClientThread());
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(new ConfigManager(eventBus));
			binder.bind(KeyManager.class).toInstance(keyManager);
		}, plugin);
		injector.injectMembers(plugin);
		eventBus.register(plugin);

		LicenceServerStandIn server = new LicenceServerStandIn();
		System.setProperty("pelrifen.server", server.getUrl());

		plugin.startUp();
		System.out.println("[example] started; worker delays " + plugin.getWorker().getMinDelay() + "-" + plugin.getWorker().getMaxDelay() + " ms");
		ScheduledExecutorService ticks = Executors.newSingleThreadScheduledExecutor();
		ticks.scheduleAtFixedRate(() -> eventBus.post(new GameTick()), 0, 600, TimeUnit.MILLISECONDS);

		Keybind hotkey = injector.getInstance(PelriFenConfig.class).hotkey();
		System.out.println("[example] pressing the hotkey against " + server.getUrl());
		keyManager.processKeyPressed(new KeyEvent(client.getCanvas(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
			hotkey.getModifiers(), hotkey.getKeyCode(), KeyEvent.CHAR_UNDEFINED));
		System.out.println("[example] running=" + plugin.isRunning() + " connected=" + plugin.isConnected() + " failed=" + plugin.getStatus().isFailed());

		Thread.sleep(3000);
		ticks.shutdownNow();
		plugin.shutDown();
		server.stop();
		System.out.println("[example] shut down");
		System.exit(0);
	}
}
