// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.client.plugins.stretchedmode;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("stretchedmode")
public interface StretchedModeConfig extends Config
{
	@ConfigItem(keyName = "scalingFactor", name = "Resizable scaling (%)")
	default int scalingFactor()
	{
		return 50;
	}
}
