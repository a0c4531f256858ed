// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.api;

import lombok.Value;

@Value
public class Point
{
	int x;
	int y;
}
