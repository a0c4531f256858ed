// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.api.queries;

import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;

public class NPCQuery
{
	private Predicate<NPC> filter = npc -> true;

	public NPCQuery nameContains(String... names)
	{
		filter = filter.and(npc -> npc.getName() != null && java.util.Arrays.stream(names).anyMatch(npc.getName()::contains));
		return this;
	}

	public NPCQuery isWithinDistance(WorldPoint to, int distance)
	{
		filter = filter.and(npc -> npc.getWorldLocation().distanceTo(to) <= distance);
		return this;
	}

	public QueryResults<NPC> result(Client client)
	{
		return new QueryResults<>(client.getNpcs().stream().filter(filter).collect(Collectors.toList()));
	}
}
