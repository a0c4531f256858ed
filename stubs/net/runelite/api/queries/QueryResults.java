// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.api.queries;

import java.util.Comparator;
import java.util.List;
import lombok.AllArgsConstructor;
import net.runelite.api.Locatable;

@AllArgsConstructor
public class QueryResults<T>
{
	private final List<T> results;

	public int size()
	{
		return results.size();
	}

	public T nearestTo(Locatable from)
	{
		return results.stream()
			.min(Comparator.comparingInt(r -> ((Locatable) r).getWorldLocation().distanceTo(from.getWorldLocation())))
			.orElse(null);
	}
}
