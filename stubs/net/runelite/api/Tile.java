// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.api;

import lombok.Data;
import net.runelite.api.coords.WorldPoint;

@Data
public class Tile
{
	private final WorldPoint worldLocation;
	private WallObject wallObject;
	private DecorativeObject decorativeObject;
	private GameObject[] gameObjects = new GameObject[0];
}
