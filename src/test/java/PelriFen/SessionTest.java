package PelriFen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.runelite.api.DecorativeObject;
import net.runelite.api.GameObject;
import net.runelite.api.MenuEntry;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Point;
import net.runelite.api.Tile;
import net.runelite.api.Varbits;
import net.runelite.api.WallObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.DecorativeObjectSpawned;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.WallObjectSpawned;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.api.widgets.WidgetItem;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SessionTest
{
	private static final PelriFenSettings LARDER = PelriFenSettings.OAK_LARDER;
	private static final WorldPoint HERE = new WorldPoint(3200, 3200, 0);

	private PluginHarness h;

	@BeforeEach
	void start() throws Exception
	{
		h = new PluginHarness().holdQueue();
		h.beginSession();
		h.client.setLocalPlayer(new Player(HERE));
	}

	private static MenuEntry entry(String option, String target, int identifier, int opcode, int param0, int param1)
	{
		return new MenuEntry(option, target, identifier, opcode, param0, param1, false);
	}

	private static String text(int index) throws ReflectiveOperationException
	{
		return PluginHarness.text(PelriFenPlugin.class, "strings", index);
	}

	private void tickWithPlanks(int planks)
	{
		h.client.getVars().put(Varbits.BUILDING_MODE, 1);
		h.plugin.session.setStage(1);
		List<WidgetItem> items = h.client.getWidget(WidgetInfo.INVENTORY).getWidgetItems();
		items.clear();
		for (int i = 0; i < planks; i++)
		{
			items.add(new WidgetItem(LARDER.getMaterialItemId()));
		}
		h.eventBus.post(new GameTick());
	}

	private Widget widget(int groupId, int childId)
	{
		Widget widget = new Widget();
		h.client.setWidget(groupId, childId, widget);
		return widget;
	}

	@Test
	void builtObjectSpawningQueuesItsRemoval()
	{
		int built = LARDER.getBuiltObjectId();
		h.eventBus.post(new GameObjectSpawned(new GameObject(built, new Point(50, 51), HERE)));
		h.eventBus.post(new WallObjectSpawned(new WallObject(built, new LocalPoint(40, 41))));
		h.eventBus.post(new DecorativeObjectSpawned(new DecorativeObject(built, new LocalPoint(30, 31))));

		assertEquals(List.of(entry("", "", built, 1001, 50, 51), entry("", "", built, 1001, 40, 41),
			entry("", "", built, 1001, 30, 31)), h.queued());
	}

	@Test
	void hotspotBuildsWithEnoughPlanksElseTheServantIsFetched() throws Exception
	{
		int hotspot = LARDER.getHotspotId();
		tickWithPlanks(LARDER.getRequiredAmount());
		h.eventBus.post(new GameObjectSpawned(new GameObject(hotspot, new Point(50, 51), HERE)));
		MenuEntry build = entry("", "", hotspot, 1001, 50, 51);
		assertEquals(List.of(build), h.queued());

		h.eventBus.post(new NpcDespawned(new NPC(17, 229, "", HERE)));
		widget(WidgetInfo.LEVEL_UP.getGroupId(), WidgetInfo.LEVEL_UP.getChildId());
		h.eventBus.post(new WidgetLoaded(WidgetInfo.LEVEL_UP.getGroupId()));
		assertEquals(List.of(build, build, build), h.queued());

		h.plugin.getWorker().getTasks().clear();
		tickWithPlanks(0);
		h.eventBus.post(new WallObjectSpawned(new WallObject(hotspot, new LocalPoint(40, 41))));
		assertTrue(h.queued().isEmpty());

		h.client.getNpcs().add(new NPC(17, 229, "Demon b" + text(7), new WorldPoint(3202, 3201, 0)));
		h.eventBus.post(new WallObjectSpawned(new WallObject(hotspot, new LocalPoint(40, 41))));
		assertEquals(List.of(entry("", "", 17, 9, 0, 0)), h.queued());
	}

	@Test
	void wallGoneFromItsTileIsNotTargeted()
	{
		Tile tile = new Tile(HERE);
		tile.setWallObject(new WallObject(LARDER.getHotspotId(), new LocalPoint(40, 41)));
		h.client.getScene().getTiles()[0][40][41] = tile;
		tickWithPlanks(LARDER.getRequiredAmount());
		tile.setWallObject(null);
		tickWithPlanks(LARDER.getRequiredAmount());

		h.eventBus.post(new NpcDespawned(new NPC(17, 229, "", HERE)));
		assertTrue(h.queued().isEmpty());
	}

	@Test
	void dialoguesAndTheBuildMenuQueueTheirClicks() throws Exception
	{
		widget(458, 9);
		h.eventBus.post(new WidgetLoaded(458));
		assertEquals(List.of(entry(text(1), text(10), 1, 57, -1, LARDER.getBuildWidgetId())), h.queued());

		h.plugin.getWorker().getTasks().clear();
		widget(219, 1).setDynamicChildren(new Widget[]{new Widget(), new Widget()});
		h.eventBus.post(new WidgetLoaded(219));
		assertEquals(List.of(entry(text(9), "", 0, 30, 1, 219 << 16 | 1)), h.queued());

		int hotspot = LARDER.getHotspotId();
		tickWithPlanks(0);
		h.eventBus.post(new GameObjectSpawned(new GameObject(hotspot, new Point(50, 51), HERE)));
		h.plugin.getWorker().getTasks().clear();
		Widget npcText = widget(WidgetInfo.DIALOG_NPC_TEXT.getGroupId(), WidgetInfo.DIALOG_NPC_TEXT.getChildId());
		npcText.setText("Master, " + text(8) + " with what thou asked.");
		h.eventBus.post(new WidgetLoaded(231));
		assertEquals(List.of(entry("", "", hotspot, 1001, 50, 51)), h.queued());

		h.plugin.getWorker().getTasks().clear();
		npcText.setText("Master, I shall wait " + text(0));
		h.eventBus.post(new WidgetLoaded(231));
		assertEquals(List.of(entry(text(5), "", 1, 57, -1, 17105002), entry(text(2), "", 1, 57, -1, 24248339)), h.queued());
	}

	@Test
	void firstTickInBuildingModeOpensTheHouseOptions() throws Exception
	{
		h.eventBus.post(new GameTick());
		assertTrue(h.queued().isEmpty());

		h.client.getVars().put(Varbits.BUILDING_MODE, 1);
		h.plugin.running = false;
		h.eventBus.post(new GameTick());
		assertTrue(h.queued().isEmpty());

		h.plugin.running = true;
		h.eventBus.post(new GameTick());
		h.eventBus.post(new GameTick());
		assertEquals(List.of(entry(text(3), "", 1, 57, -1, 17105002), entry(text(4), "", 1, 57, -1, 24248339)), h.queued());
	}
}
