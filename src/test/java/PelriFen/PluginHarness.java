package PelriFen;

import com.google.inject.Guice;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import net.runelite.api.Client;
import net.runelite.api.MenuEntry;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.config.Keybind;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.input.KeyManager;
import standin.GameClientStandIn;

// the plug-in loaded as the client loads it: injected, registered and started
class PluginHarness
{
	final EventBus eventBus = new EventBus();
	final GameClientStandIn client = new GameClientStandIn(eventBus);
	final KeyManager keyManager = new KeyManager();
	final ConfigManager configManager = new ConfigManager(eventBus);
	final PelriFen_2 plugin = new PelriFen_2();

	PluginHarness()
	{
		Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(ClientThread.class).toInstance(new ClientThread());
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(KeyManager.class).toInstance(keyManager);
		}, plugin).injectMembers(plugin);
		eventBus.register(plugin);
		plugin.startUp();
	}

	// stops the worker's thread, so that queued actions stay in its queue
	PluginHarness holdQueue() throws InterruptedException
	{
		plugin.getExecutor().shutdownNow();
		plugin.getExecutor().awaitTermination(5, TimeUnit.SECONDS);
		return this;
	}

	// what the check would begin, for tests that begin behind it
	void beginSession()
	{
		plugin.running = true;
		plugin.session.subscribeEvents();
	}

	List<MenuEntry> queued()
	{
		return plugin.getWorker().getTasks().stream().map(BaseVariant::getMenuEntry).collect(Collectors.toList());
	}

	void pressHotkey()
	{
		Keybind hotkey = plugin.getConfig().hotkey();
		keyManager.processKeyPressed(new KeyEvent(client.getCanvas(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
			hotkey.getModifiers(), hotkey.getKeyCode(), KeyEvent.CHAR_UNDEFINED));
	}

	static String text(Class<?> owner, String table, int index) throws ReflectiveOperationException
	{
		Field field = owner.getDeclaredField(table);
		field.setAccessible(true);
		return ((String[]) field.get(null))[index];
	}
}
