// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class LocalPoint
{
	int sceneX;
	int sceneY;
}
