// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.api;

import lombok.Getter;

public class Scene
{
	@Getter
	private final Tile[][][] tiles = new Tile[4][104][104];
}
