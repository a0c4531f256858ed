// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.api.events;

import lombok.AllArgsConstructor;
import lombok.Data;
import net.runelite.api.MenuEntry;

@Data
@AllArgsConstructor
public class MenuOptionClicked
{
	private MenuEntry menuEntry;
}
