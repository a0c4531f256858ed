// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.WallObject;
@Value
public class WallObjectSpawned
{
	WallObject wallObject;
}
