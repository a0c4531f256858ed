// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.api.queries;

import java.util.Arrays;
import java.util.stream.Collectors;
import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.api.widgets.WidgetItem;

public class InventoryWidgetItemQuery
{
	private int[] ids;

	public InventoryWidgetItemQuery idEquals(int... ids)
	{
		this.ids = ids;
		return this;
	}

	public QueryResults<WidgetItem> result(Client client)
	{
		Widget inventory = client.getWidget(WidgetInfo.INVENTORY);
		return new QueryResults<>(inventory.getWidgetItems().stream()
			.filter(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()))
			.collect(Collectors.toList()));
	}
}
