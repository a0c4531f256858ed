// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.api.widgets;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum WidgetInfo
{
	DIALOG_NPC_TEXT(231, 4),
	LEVEL_UP(233, 0),
	INVENTORY(149, 0);

	private final int groupId;
	private final int childId;
}
