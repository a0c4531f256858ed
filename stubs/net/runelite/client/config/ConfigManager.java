// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.inject.Inject;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;

public class ConfigManager
{
	private final EventBus eventBus;
	private final Map<String, Object> values = new ConcurrentHashMap<>();

	@Inject
	public ConfigManager(EventBus eventBus)
	{
		this.eventBus = eventBus;
	}

	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		InvocationHandler handler = (proxy, method, args) ->
		{
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			if (item != null && values.containsKey(group + "." + item.keyName()))
			{
				return values.get(group + "." + item.keyName());
			}
			return InvocationHandler.invokeDefault(proxy, method, args);
		};
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
	}

	public void setConfiguration(String group, String key, Object value)
	{
		values.put(group + "." + key, value);
		eventBus.post(new ConfigChanged(group, key, String.valueOf(value)));
	}
}
