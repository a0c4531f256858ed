// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.api;

import lombok.Value;

@Value
public class MenuEntry
{
	String option;
	String target;
	int identifier;
	int opcode;
	int param0;
	int param1;
	boolean forceLeftClick;
}
