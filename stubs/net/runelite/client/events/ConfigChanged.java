// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.client.events;

import lombok.Value;

@Value
public class ConfigChanged
{
	String group;
	String key;
	String newValue;
}
