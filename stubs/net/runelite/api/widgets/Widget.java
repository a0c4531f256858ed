// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.api.widgets;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import lombok.Data;

@Data
public class Widget
{
	private Rectangle bounds = new Rectangle();
	private String text;
	private Widget[] dynamicChildren = new Widget[0];
	private List<WidgetItem> widgetItems = new ArrayList<>();
}
