// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.api;

public enum Varbits
{
	BUILDING_MODE
}
