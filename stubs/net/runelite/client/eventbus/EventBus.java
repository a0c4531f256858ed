// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import lombok.Value;

public class EventBus
{
	@Value
	private static class Subscription
	{
		Class<?> eventClass;
		Object subscriber;
		Consumer<Object> consumer;
	}

	private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

	@SuppressWarnings("unchecked")
	public <T> void subscribe(Class<T> eventClass, Object subscriber, Consumer<T> consumer)
	{
		subscriptions.add(new Subscription(eventClass, subscriber, (Consumer<Object>) consumer));
	}

	public void register(Object subscriber)
	{
		for (Method method : subscriber.getClass().getDeclaredMethods())
		{
			if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
			{
				method.setAccessible(true);
				subscribe(method.getParameterTypes()[0], subscriber, event ->
				{
					try
					{
						method.invoke(subscriber, event);
					}
					catch (IllegalAccessException | InvocationTargetException e)
					{
						throw new IllegalStateException(e);
					}
				});
			}
		}
	}

	public void unregister(Object subscriber)
	{
		subscriptions.removeIf(s -> s.getSubscriber() == subscriber);
	}

	public void post(Object event)
	{
		for (Subscription s : subscriptions)
		{
			if (s.getEventClass().isInstance(event))
			{
				s.getConsumer().accept(event);
			}
		}
	}
}
