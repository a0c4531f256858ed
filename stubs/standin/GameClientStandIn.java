// Stand-in of the game client: holds the widgets, scene, player, NPCs, inventory and varbits that the
// plug-in reads, and a real canvas whose clicks go through the menu. It is not a game.
package standin;

import java.awt.Canvas;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.MenuEntry;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Point;
import net.runelite.api.Scene;
import net.runelite.api.Varbits;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.eventbus.EventBus;

@Getter
public class GameClientStandIn implements Client
{
	private final Map<Integer, Widget> widgets = new ConcurrentHashMap<>();
	private final Map<Varbits, Integer> vars = new ConcurrentHashMap<>();
	private final List<NPC> npcs = new CopyOnWriteArrayList<>();
	private final List<MenuEntry> invokedActions = new CopyOnWriteArrayList<>();
	private final List<String> chatMessages = new CopyOnWriteArrayList<>();
	private final Scene scene = new Scene();
	private final Canvas canvas = new Canvas();
	@Setter
	private Player localPlayer;
	@Setter
	private int plane;
	@Setter
	private MenuEntry hoveredEntry = new MenuEntry("Walk here", "", 0, 23, 0, 0, false);
	private volatile Point mouseCanvasPosition = new Point(0, 0);
	private volatile boolean showMouseCross;
	@Setter
	private volatile boolean stretchedEnabled;

	public GameClientStandIn(EventBus eventBus)
	{
		Widget minimapOrb = new Widget();
		minimapOrb.setBounds(new Rectangle(520, 80, 30, 30));
		setWidget(160, 2, minimapOrb);
		setWidget(WidgetInfo.INVENTORY.getGroupId(), WidgetInfo.INVENTORY.getChildId(), new Widget());
		canvas.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				mouseCanvasPosition = new Point(e.getX(), e.getY());
				MenuEntry entry = hoveredEntry;
				MenuOptionClicked event = new MenuOptionClicked(entry);
				eventBus.post(event);
				if (event.getMenuEntry() == entry)
				{
					invokeMenuAction(entry.getParam0(), entry.getParam1(), entry.getOpcode(), entry.getIdentifier(),
						entry.getOption(), entry.getTarget(), e.getX(), e.getY());
				}
			}
		});
	}

	public void setWidget(int groupId, int childId, Widget widget)
	{
		widgets.put(groupId << 16 | childId, widget);
	}

	@Override
	public Widget getWidget(int groupId, int childId)
	{
		return widgets.get(groupId << 16 | childId);
	}

	@Override
	public Widget getWidget(WidgetInfo widgetInfo)
	{
		return getWidget(widgetInfo.getGroupId(), widgetInfo.getChildId());
	}

	@Override
	public void invokeMenuAction(int param0, int param1, int opcode, int identifier, String option, String target, int x, int y)
	{
		MenuEntry entry = new MenuEntry(option, target, identifier, opcode, param0, param1, false);
		System.out.println("[client] menu action: " + entry);
		invokedActions.add(entry);
	}

	@Override
	public void setShowMouseCross(boolean show)
	{
		showMouseCross = show;
	}

	@Override
	public int getVar(Varbits varbit)
	{
		return vars.getOrDefault(varbit, 0);
	}

	@Override
	public void addChatMessage(ChatMessageType type, String name, String message, String sender)
	{
		System.out.println("[client] chat " + type + " from " + sender + " (" + name + "): " + message);
		chatMessages.add(message);
	}
}
