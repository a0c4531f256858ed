// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.api;

import lombok.Value;
import net.runelite.api.coords.LocalPoint;

@Value
public class DecorativeObject
{
	int id;
	LocalPoint localLocation;
}
