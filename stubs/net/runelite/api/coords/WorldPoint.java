// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;

	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}
}
