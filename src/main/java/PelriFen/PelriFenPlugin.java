package PelriFen;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.MutableCallSite;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.annotation.Nullable;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.DecorativeObject;
import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Scene;
import net.runelite.api.Tile;
import net.runelite.api.Varbits;
import net.runelite.api.WallObject;
import net.runelite.api.events.DecorativeObjectSpawned;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.WallObjectSpawned;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.queries.NPCQuery;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.eventbus.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PelriFenPlugin
{
	private static final Logger log;
	private static final String[] strings;
	private static final String extraText;
	private static final String dialogMatchText;

	private PelriFen_2 plugin;
	private EventBus eventBus;
	private Client client;
	private ClientThread clientThread;

	private GameObject targetGameObject = null;
	private GameObject nearbyGameObject = null;
	private DecorativeObject targetDecorativeObject = null;
	private DecorativeObject nearbyDecorativeObject = null;
	private WallObject targetWallObject = null;
	private WallObject nearbyWallObject = null;
	private int itemCount;
	private int stage = 0;

	private int matchCount = 0;

	@Inject
	public PelriFenPlugin(PelriFen_2 plugin, Client client, ClientThread clientThread, EventBus eventBus)
	{
		this.plugin = plugin;
		this.client = client;
		this.clientThread = clientThread;
		this.eventBus = eventBus;
	}

	public void subscribeEvents()
	{
		eventBus.subscribe(WidgetLoaded.class, this, event -> onWidgetLoaded(event));
		eventBus.subscribe(NpcDespawned.class, this, event -> onNpcDespawned(event));
		eventBus.subscribe(GameTick.class, this, event -> onGameTick(event));
		eventBus.subscribe(GameObjectSpawned.class, this, event -> onGameObjectSpawned(event));
		eventBus.subscribe(WallObjectSpawned.class, this, event -> onWallObjectSpawned(event));
		eventBus.subscribe(DecorativeObjectSpawned.class, this, event -> onDecorativeObjectSpawned(event));
	}

	public void unsubscribeEvents()
	{
		eventBus.unregister(this);
	}

	private void onWidgetLoaded(WidgetLoaded event)
	{
		linkSite0(-6300235326978119069L, 97160761026704L);

		if (!plugin.isRunning())
		{
			return;
		}

		if (event.getGroupId() == 219)
		{
			clientThread.invokeLater(() -> {
				Widget dialogWidget = client.getWidget(219, 1).getDynamicChildren()[1];
				if (dialogWidget != null)
				{
					BaseVariant variant = new BaseVariant(strings[9], "", 0, 30, 1, 14352385);
					linkSite30(plugin.getWorker(), variant, 8675247687497172101L, 54843479193701L);
				}
			});
		}
		else if (event.getGroupId() == WidgetInfo.DIALOG_NPC_TEXT.getGroupId())
		{
			clientThread.invokeLater(() -> {
				long key = 77742138599651L;
				long targetKey = key ^ 0x6691f6df6385L;
				int targetKeyHigh = (int) (targetKey >>> 32);
				long targetKeyLow = targetKey << 32 >>> 32;
				long npcKey = key ^ 0x3b32140ec8d8L;
				int npcKeyHigh = (int) (npcKey >>> 48);
				int npcKeyMid = (int) (npcKey << 16 >>> 48);
				int npcKeyLow = (int) (npcKey << 32 >>> 32);
				linkSite28(2945934369441819152L, key);

				Widget npcWidget = client.getWidget(WidgetInfo.DIALOG_NPC_TEXT);
				if (npcWidget != null && npcWidget.getText() != null) {
					if (npcWidget.getText().contains(dialogMatchText)) {
						BaseVariant variant = findClosestTarget(targetKeyHigh, targetKeyLow);
						if (variant != null) {
							linkSite29(plugin.getWorker(), variant, 2946159664822883331L, key);
						}
					} else if (npcWidget.getText().endsWith(strings[0])) {
						handleNpcClick((short) npcKeyHigh, (char) npcKeyMid, npcKeyLow);
					}
				}
			});
		}
		else if (event.getGroupId() == 458)
		{
			clientThread.invokeLater(() -> {
				Widget widget = client.getWidget(458, 9);
				if (widget != null) {
					BaseVariant variant = new BaseVariant(strings[1], strings[10], 1, 57, -1, plugin.getSettings().getBuildWidgetId());
					linkSite27(plugin.getWorker(), variant, 4871166991450406776L, 77782509306776L);
				}
			});
		}
		else if (event.getGroupId() == WidgetInfo.LEVEL_UP.getGroupId())
		{
			clientThread.invokeLater(() -> {
				long key = 66675210227023L;
				long targetKey = key ^ 0x1c813e69c629L;
				int targetKeyHigh = (int) (targetKey >>> 32);
				long targetKeyLow = targetKey << 32 >>> 32;
				Widget widget = client.getWidget(WidgetInfo.LEVEL_UP);
				BaseVariant variant = findClosestTarget(targetKeyHigh, targetKeyLow);
				if (widget != null && variant != null) {
					linkSite26(plugin.getWorker(), variant, -8264485146591448657L, key);
				}
			});
		}
	}

	private void onDecorativeObjectSpawned(DecorativeObjectSpawned event)
	{
		long key = 54345324686306L;
		long npcKey = key ^ 0xf746d899360L;
		int npcKeyHigh = (int) (npcKey >>> 48);
		int npcKeyMid = (int) (npcKey << 16 >>> 48);
		int npcKeyLow = (int) (npcKey << 32 >>> 32);
		linkSite1(-1449182254537742063L, key);

		DecorativeObject decorativeObject = event.getDecorativeObject();
		if (!plugin.isRunning())
		{
			return;
		}
		if (decorativeObject.getId() == plugin.getSettings().getBuiltObjectId())
		{
			BaseVariant variant = new FlaggedVariant(decorativeObject.getId(), 1001, decorativeObject.getLocalLocation().getSceneX(), decorativeObject.getLocalLocation().getSceneY());
			linkSite2(plugin.getWorker(), variant, -1449126352709888254L, key);
			return;
		}
		if (decorativeObject.getId() != plugin.getSettings().getHotspotId())
		{
			return;
		}
		if (itemCount >= plugin.getSettings().getRequiredAmount())
		{
			BaseVariant variant = new FlaggedVariant(decorativeObject.getId(), 1001, decorativeObject.getLocalLocation().getSceneX(), decorativeObject.getLocalLocation().getSceneY());
			linkSite3(plugin.getWorker(), variant, -1449126352709888254L, key);
			return;
		}
		if (itemCount > plugin.getSettings().getRestockThreshold())
		{
			return;
		}
		Player localPlayer = client.getLocalPlayer();

		if (localPlayer == null)
		{
			return;
		}

		NPC npc = findNearestNpc((short) npcKeyHigh, (short) npcKeyMid, npcKeyLow);
		if (npc == null)
		{
			return;
		}
		BaseVariant variant = new ShiftedVariant(npc.getIndex(), 9);
		linkSite4(plugin.getWorker(), variant, -1449126352709888254L, key);
	}

	private void onWallObjectSpawned(WallObjectSpawned event)
	{
		long key = 79375134687271L;
		long npcKey = key ^ 0x7629daf978a5L;
		int npcKeyHigh = (int) (npcKey >>> 48);
		int npcKeyMid = (int) (npcKey << 16 >>> 48);
		int npcKeyLow = (int) (npcKey << 32 >>> 32);
		linkSite5(10697386192700116L, key);

		WallObject wallObject = event.getWallObject();
		if (!plugin.isRunning())
		{
			return;
		}
		if (wallObject.getId() == plugin.getSettings().getBuiltObjectId())
		{
			BaseVariant variant = new FlaggedVariant(wallObject.getId(), 1001, wallObject.getLocalLocation().getSceneX(), wallObject.getLocalLocation().getSceneY());
			linkSite6(plugin.getWorker(), variant, 10927080361508039L, key);
			return;
		}
		if (wallObject.getId() != plugin.getSettings().getHotspotId())
		{
			return;
		}
		if (itemCount >= plugin.getSettings().getRequiredAmount())
		{
			BaseVariant variant = new FlaggedVariant(wallObject.getId(), 1001, wallObject.getLocalLocation().getSceneX(), wallObject.getLocalLocation().getSceneY());
			linkSite7(plugin.getWorker(), variant, 10927080361508039L, key);
			return;
		}
		if (itemCount > plugin.getSettings().getRestockThreshold())
		{
			return;
		}
		Player localPlayer = client.getLocalPlayer();

		if (localPlayer == null)
		{
			return;
		}

		NPC npc = findNearestNpc((short) npcKeyHigh, (short) npcKeyMid, npcKeyLow);
		if (npc == null)
		{
			return;
		}
		BaseVariant variant = new ShiftedVariant(npc.getIndex(), 9);
		linkSite8(plugin.getWorker(), variant, 10927080361508039L, key);
	}

	private void onGameObjectSpawned(GameObjectSpawned event) {
		long key = 123080798883552L;
		long npcKey = key ^ 0x51e9d707b662L;
		int npcKeyHigh = (int) (npcKey >>> 48);
		int npcKeyMid = (int) (npcKey << 16 >>> 48);
		int npcKeyLow = (int) (npcKey << 32 >>> 32);
		linkSite9(-3539504988261430253L, key);

		GameObject gameObject = event.getGameObject();
		if (gameObject.getId() == plugin.getSettings().getBuiltObjectId()) {
			targetGameObject = gameObject;
		} else if (gameObject.getId() == plugin.getSettings().getHotspotId()) {
			nearbyGameObject = gameObject;
		}

		if (!plugin.isRunning())
		{
			return;
		}
		if (gameObject.getId() == plugin.getSettings().getBuiltObjectId())
		{
			BaseVariant variant = new FlaggedVariant(gameObject.getId(), 1001, gameObject.getSceneMinLocation().getX(), gameObject.getSceneMinLocation().getY());
			linkSite10(plugin.getWorker(), variant, -3539277493294861824L, key);
			return;
		}
		if (gameObject.getId() != plugin.getSettings().getHotspotId())
		{
			return;
		}
		if (itemCount >= plugin.getSettings().getRequiredAmount())
		{
			BaseVariant variant = new FlaggedVariant(gameObject.getId(), 1001, gameObject.getSceneMinLocation().getX(), gameObject.getSceneMinLocation().getY());
			linkSite11(plugin.getWorker(), variant, -3539277493294861824L, key);
			return;
		}
		if (itemCount > plugin.getSettings().getRestockThreshold())
		{
			return;
		}
		Player localPlayer = client.getLocalPlayer();

		if (localPlayer == null)
		{
			return;
		}

		NPC npc = findNearestNpc((short) npcKeyHigh, (short) npcKeyMid, npcKeyLow);
		if (npc == null)
		{
			return;
		}
		BaseVariant variant = new ShiftedVariant(npc.getIndex(), 9);
		linkSite12(plugin.getWorker(), variant, -3539277493294861824L, key);
	}

	private void onNpcDespawned(NpcDespawned event) {
		long key = 135650424408590L;
		long targetKey = key ^ 0x5b7aa50d0168L;
		int targetKeyHigh = (int) (targetKey >>> 32);
		long targetKeyLow = targetKey << 32 >>> 32;
		linkSite13(5336539437899958525L, key);

		if (!plugin.isRunning()) {
			return;
		}
		NPC npc =  event.getNpc();
		if (npc.getId() == 229 && itemCount >= plugin.getSettings().getRequiredAmount()) {
			BaseVariant variant = findClosestTarget(targetKeyHigh, targetKeyLow);
			if (variant != null) {
				linkSite14(plugin.getWorker(), variant, 5336731955726153454L, key);
			}
		}
	}

	private void onGameTick(GameTick event) {
		long key = 35315204381695L;
		long targetKey = key ^ 0x3b40671099L;
		int targetKeyHigh = (int) (targetKey >>> 32);
		long targetKeyLow = targetKey << 32 >>> 32;
		long tileKey = key ^ 0xc0d9baad8ebL;
		int tileKeyHigh = (int) (tileKey >>> 48);
		int tileKeyMid = (int) (tileKey << 16 >>> 32);
		int tileKeyLow = (int) (tileKey << 48 >>> 48);
		linkSite15(6628851261129742604L, key);

		if (client.getVar(Varbits.BUILDING_MODE) == 0) {
			return;
		}

		this.nearbyGameObject = null;
		this.targetGameObject = null;
		this.nearbyDecorativeObject = null;
		this.targetDecorativeObject = null;
		this.nearbyWallObject = null;
		this.targetWallObject = null;
		Player localPlayer = client.getLocalPlayer();
		if (localPlayer == null) {
			return;
		}

		List<Tile> tiles = collectTiles((char) tileKeyHigh, tileKeyMid, (char) tileKeyLow);
		for (Tile tile : tiles) {
			if (tile.getWallObject() != null) {
				if(tile.getWallObject().getId() == plugin.getSettings().getBuiltObjectId()) {
					targetWallObject = tile.getWallObject();
					break;
				}
				if(tile.getWallObject().getId() == plugin.getSettings().getHotspotId()) {
					nearbyWallObject = tile.getWallObject();
					break;
				}
			}
			if (tile.getDecorativeObject() != null) {
				if(tile.getDecorativeObject().getId() == plugin.getSettings().getBuiltObjectId()) {
					if (tile.getWorldLocation().distanceTo(localPlayer.getWorldLocation()) <= 3) {
						targetDecorativeObject = tile.getDecorativeObject();
						break;
					}
				}
				if(tile.getDecorativeObject().getId() == plugin.getSettings().getHotspotId()) {
					if (tile.getWorldLocation().distanceTo(localPlayer.getWorldLocation()) <= 3) {
						nearbyDecorativeObject = tile.getDecorativeObject();
						break;
					}
				}
			}
			if (tile.getGameObjects() != null && tile.getGameObjects().length > 0) {
				boolean found = false;
				for (GameObject gameObject : tile.getGameObjects()) {
					if (gameObject != null) {
						if (gameObject.getWorldLocation().distanceTo(localPlayer.getWorldLocation()) <= 3) {
							if(gameObject.getId() == plugin.getSettings().getHotspotId()) {
								nearbyGameObject = gameObject;
								found = true;
								break;
							}
							if(gameObject.getId() == plugin.getSettings().getBuiltObjectId()) {
								targetGameObject = gameObject;
								found = true;
								break;
							}
						}
					}
				}
				if (found) {
					break;
				}
			}
		}
		if (!plugin.isRunning()) {
			return;
		}
		itemCount = new InventoryWidgetItemQuery().idEquals(new int[]{plugin.getSettings().getMaterialItemId()}).result(client).size();
		if (stage == 0) {
			linkSite16(plugin.getWorker(), new BaseVariant(strings[3], "", 1, 57, -1, 17105002), 6628940423968745247L, key);
			linkSite17(plugin.getWorker(), new BaseVariant(strings[4], "", 1, 57, -1, 24248339), 6628940423968745247L, key);
			stage++;
		}

		Widget npcWidget = client.getWidget(WidgetInfo.DIALOG_NPC_TEXT);
		if (npcWidget != null && npcWidget.getText() != null) {
			if(npcWidget.getText().contains(strings[6])) {
				matchCount++;
				if (matchCount == 2) {
					matchCount = 0;
					BaseVariant variant = findClosestTarget(targetKeyHigh, targetKeyLow);
					if (variant != null) {
						linkSite18(plugin.getWorker(), variant, 6628940423968745247L, key);
					}
				}
			}
		}
	}

	@Nullable private BaseVariant findClosestTarget(int keyHigh, long keyLow) {
		linkSite19(5433427072627165589L, (long) keyHigh << 32 | keyLow << 32 >>> 32);

		if (nearbyGameObject != null) {
			return new FlaggedVariant(nearbyGameObject.getId(), 1001, nearbyGameObject.getSceneMinLocation().getX(), nearbyGameObject.getSceneMinLocation().getY());
		}
		if (targetGameObject != null) {
			return new FlaggedVariant(targetGameObject.getId(), 1001, targetGameObject.getSceneMinLocation().getX(), targetGameObject.getSceneMinLocation().getY());
		}
		if (nearbyDecorativeObject != null) {
			return new FlaggedVariant(nearbyDecorativeObject.getId(), 1001, nearbyDecorativeObject.getLocalLocation().getSceneX(), nearbyDecorativeObject.getLocalLocation().getSceneY());
		}
		if (targetDecorativeObject != null) {
			return new FlaggedVariant(targetDecorativeObject.getId(), 1001, targetDecorativeObject.getLocalLocation().getSceneX(), targetDecorativeObject.getLocalLocation().getSceneY());
		}
		if (nearbyWallObject != null) {
			return new FlaggedVariant(nearbyWallObject.getId(), 1001, nearbyWallObject.getLocalLocation().getSceneX(), nearbyWallObject.getLocalLocation().getSceneY());
		}
		if (targetWallObject != null) {
			return new FlaggedVariant(targetWallObject.getId(), 1001, targetWallObject.getLocalLocation().getSceneX(), targetWallObject.getLocalLocation().getSceneY());
		}
		return null;
	}

	private void handleNpcClick(short keyHigh, char keyMid, int keyLow) {
		long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
		long npcKey = key ^ 0x439ff8cc98b9L;
		int npcKeyHigh = (int) (npcKey >>> 48);
		int npcKeyMid = (int) (npcKey << 16 >>> 48);
		int npcKeyLow = (int) (npcKey << 32 >>> 32);
		linkSite20(-2289459729992293688L, key);

		Player localPlayer = client.getLocalPlayer();
		if (localPlayer == null) {
			return;
		}

		NPC npc = findNearestNpc((short) npcKeyHigh, (short) npcKeyMid, npcKeyLow);
		if (keyHigh < 0) {
			return;
		}
		if (npc == null)
		{
			linkSite21(plugin.getWorker(), new BaseVariant(strings[5], "", 1, 57, -1, 17105002), -2289262747439538981L, key);
			linkSite22(plugin.getWorker(), new BaseVariant(strings[2], "", 1, 57, -1, 24248339), -2289262747439538981L, key);
			return;
		}
		BaseVariant variant = new ShiftedVariant(npc.getIndex(), 9);
		linkSite23(plugin.getWorker(), variant, -2289262747439538981L, key);
	}

	@Nullable private NPC findNearestNpc(short keyHigh, short keyMid, int keyLow) {
		linkSite24(8683915479564417649L, (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32);

		Player localPlayer = client.getLocalPlayer();
		if (localPlayer == null) {
			return null;
		}
		return new NPCQuery()
				.nameContains(strings[7])
				.isWithinDistance(localPlayer.getWorldLocation(), 3)
				.result(client)
				.nearestTo(localPlayer);
	}

	protected List collectTiles(char keyHigh, int keyMid, char keyLow) {
		long key = ((long) keyHigh << 48) | ((long) keyMid << 32 >>> 16)  | ((long) keyLow << 48 >>> 48);

		List<Tile> tiles = new ArrayList<>();
		Scene scene = client.getScene();

		linkSite25(-9001177142395731481L, key);

		Tile[][][] sceneTiles = scene.getTiles();
		int plane = client.getPlane();

		// a row only advances while both key parts are positive
		for (int x = 0; x < 104; ) {
			boolean stalled = false;
			for (int y = 0; y < 104; y++) {
				Tile tile = sceneTiles[plane][x][y];
				if (keyMid <= 0) {
					stalled = true;
					break;
				}
				if (tile != null) {
					tiles.add(tile);
				}
			}
			if (!stalled && keyLow > 0) {
				x++;
			}
		}

		return tiles;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	private static final Object[] cache = new Object[7];
	private static final String[] names = new String[7];

	static {
		initCache();
		String[] decoded = new String[12];
		int count = 0;
		String blob = "\u0042\u0072\u0008\u0024\u003c\u0045\u007d\u005f\u0073\u0009\u006d\u0031\u0017\u007d\u0017\u006e\u0019\u002c\u0034\u001c\u0027\u0005\u0075\u0069\u0015\u0021\u0034\u000c\u0074\u007d\u0010\u0021\u0070\u0036\u006c\u0045\u006a\u001d\u0023\u0024\u0012\u0061\u0075\u0019\u003a\u0070\u002d\u0066\u0042\u006f\u0019\u006d\u001f\u0015\u007d\u005e\u0073\u0012\u003e\u000c\u0074\u007d\u0010\u0021\u0070\u0036\u006c\u0045\u006a\u001d\u0023\u0024\u0012\u0061\u0075\u0019\u003a\u0070\u002d\u0066\u0042\u006f\u0019\u006d\u001f\u0015\u007d\u005e\u0073\u0012\u003e";
		int blobLength = "\u0042\u0072\u0008\u0024\u003c\u0045\u007d\u005f\u0073\u0009\u006d\u0031\u0017\u007d\u0017\u006e\u0019\u002c\u0034\u001c\u0027\u0005\u0075\u0069\u0015\u0021\u0034\u000c\u0074\u007d\u0010\u0021\u0070\u0036\u006c\u0045\u006a\u001d\u0023\u0024\u0012\u0061\u0075\u0019\u003a\u0070\u002d\u0066\u0042\u006f\u0019\u006d\u001f\u0015\u007d\u005e\u0073\u0012\u003e\u000c\u0074\u007d\u0010\u0021\u0070\u0036\u006c\u0045\u006a\u001d\u0023\u0024\u0012\u0061\u0075\u0019\u003a\u0070\u002d\u0066\u0042\u006f\u0019\u006d\u001f\u0015\u007d\u005e\u0073\u0012\u003e".length();
		char segmentLength = '\u0015';
		int pos = -1;
		boolean lastBlob = false;
		// each segment is XOR-masked; its length comes from the char before it
		while (true) {
			pos++;
			char[] chars = blob.substring(pos, pos + segmentLength).toCharArray();
			int index = 0;
			do {
				int mask = switch (index % 7) {
					case 0 -> 55;
					case 1 -> 28;
					case 2 -> 124;
					case 3 -> 77;
					case 4 -> 80;
					case 5 -> 101;
					default -> 9;
				};
				chars[index] = (char) (chars[index] ^ mask);
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += segmentLength) < blobLength) {
				segmentLength = blob.charAt(pos);
				continue;
			}
			if (lastBlob) {
				break;
			}
			lastBlob = true;
			blob = "\u007e\u003c\u000f\u0025\u0031\u0009\u0065\u0017\u006e\u0019\u0039\u0025\u0017\u0067\u0005\u0042\u0068\u0010\u0028\"\u000f\u007e\u003c\u0014\u002c\u0026\u0000\u0029\u0045\u0079\u0008\u0038\"\u000b\u006c\u0053\u0008\u0074\u0073\u0012\u0039\u0039\u000b\u007c\u0052\u0009\u0071\u0069\u000e\u0023\u0039\u0011\u007c\u0045\u0079\u000f\u0071\u0079\u0008\u002e\u0038\u0045\u006f\u0045\u0073\u0011\u006d\u0032\u0004\u0067\\";
			blobLength = "\u007e\u003c\u000f\u0025\u0031\u0009\u0065\u0017\u006e\u0019\u0039\u0025\u0017\u0067\u0005\u0042\u0068\u0010\u0028\"\u000f\u007e\u003c\u0014\u002c\u0026\u0000\u0029\u0045\u0079\u0008\u0038\"\u000b\u006c\u0053\u0008\u0074\u0073\u0012\u0039\u0039\u000b\u007c\u0052\u0009\u0071\u0069\u000e\u0023\u0039\u0011\u007c\u0045\u0079\u000f\u0071\u0079\u0008\u002e\u0038\u0045\u006f\u0045\u0073\u0011\u006d\u0032\u0004\u0067\\".length();
			segmentLength = '\u000e';
			pos = -1;
		}
		strings = decoded;
		dialogMatchText = strings[8];
		extraText = strings[11];
		log = LoggerFactory.getLogger(PelriFenPlugin.class);
	}

	private static int decodeIndex(long key, long constant) {
		long mix = key ^ (constant << 48 | constant);
		int index = (int) (mix >>> 46);
		if (names[index] != null) {
			return index;
		}
		if (cache[index] instanceof String) {
			int constOffset = switch ((int) (mix >>> 42 & 63)) {
				case 0 -> 13;    case 1 -> 49;
				case 2 -> 2;     case 3 -> 29;
				case 4 -> 7;     case 5 -> 30;
				case 6 -> 37;    case 7 -> 31;
				case 8 -> 46;    case 9 -> 32;
				case 10 -> 57;   case 11 -> 17;
				case 12 -> 42;   case 13 -> 36;
				case 14 -> 50;   case 15 -> 20;
				case 16 -> 45;   case 17 -> 52;
				case 18 -> 21;   case 19 -> 5;
				case 20 -> 15;   case 21 -> 33;
				case 22 -> 43;   case 23 -> 47;
				case 24 -> 35;   case 25 -> 56;
				case 26 -> 14;   case 27 -> 62;
				case 28 -> 9;    case 29 -> 59;
				case 30 -> 48;   case 31 -> 8;
				case 32 -> 11;   case 33 -> 12;
				case 34 -> 28;   case 35 -> 25;
				case 36 -> 3;    case 37 -> 60;
				case 38 -> 27;   case 39 -> 41;
				case 40 -> 34;   case 41 -> 18;
				case 42 -> 0;    case 43 -> 4;
				case 44 -> 63;   case 45 -> 38;
				case 46 -> 54;   case 47 -> 16;
				case 48 -> 19;   case 49 -> 44;
				case 50 -> 39;   case 51 -> 22;
				case 52 -> 61;   case 53 -> 23;
				case 54 -> 53;   case 55 -> 10;
				case 56 -> 58;   case 57 -> 1;
				case 58 -> 51;   case 59 -> 6;
				case 60 -> 40;   case 61 -> 55;
				case 62 -> 26;   default -> 24;
			};
			int[] encoded = new int[6];
			for (int i = 0; i < encoded.length; i++) {
				int v = (int) (mix >>> ((5 - i) * 7) & 127) - constOffset;
				if (v < 0) v += 128;
				encoded[i] = v;
			}
			char[] chars = ((String) cache[index]).toCharArray();
			for (int i = 0; i < chars.length && encoded[i % encoded.length] != 0; i++) {
				chars[i] = (char) (chars[i] ^ encoded[i % encoded.length]);
			}
			names[index] = new String(chars);
		}
		return index;
	}

	private static void initCache() {
		cache[0] = "\u0079\u003b\u004c\u0004\u002c\u002f\u004c\u0030\u000e\u0035\u0029\u0000\u004a\u0035\u0074\u0017\u0036\u0002\u007b\u002b\u004e\u0018\u0020\u001b";
		cache[1] = boolean.class;
		names[1] = "java/lang/Boolean";
		cache[2] = "\u0060\u006b\u0026\u001a\u006c\u004e\u0055\u0060\u0064\u002a\u0064\u007b\u0055\u0058\u002b\u001a\u006c\u0069\u005e\u007a";
		cache[3] = void.class;
		names[3] = "java/lang/Void";
		cache[4] = "\u0055\u0049\u002b\u000e\u0031\u0054\u005e\u0046\u003a\u0041\u0050\u005a\u0055\u004d\u003e\u001b";
		cache[5] = "\u0039\u000b\u004d\u0013\u0012\u0067\u003e\u000c\u0012\u0061\u0015\u0030\u006a\u0007\u004c\u000c\u0014\u0056\u003a\u0004\u004c\u005a\u001f\u006f\u006c\u0057\u0042\u0003";
		cache[6] = "\u0018\u000c\u001e\u004f\u003c\u007c\u001f\u000b\u0041\u003d\u003f\u0021\u004e\u0036\u0012\u0046\u0035\u004d\u001b\u0008\u0014\u0052\u003b\u0027\u001d\u000f\u0044\u0000\u0056\u0077\u004d\u000f\u0015\u004c\u002c\u0033\u005a\u001a\u0015\u003d";
	}

	private static Class resolveClass(long cls, long constant) {
		Class clazz;
		int idx = decodeIndex(cls, constant);
		Object entry = cache[idx];
		try {
			if (entry instanceof String) {
				clazz = java.lang.Class.forName(names[idx]);
				cache[idx] = clazz;
				return clazz;
			}
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
		clazz = (Class) (entry);
		return clazz;
	}

	private static java.lang.reflect.Field findField(Class clazz, String name, Class type) {
		for (java.lang.reflect.Field f : clazz.getDeclaredFields()) {
			if (f.getName().equals(name) && f.getType() == type) {
				return f;
			}
		}
		return null;
	}

	private static java.lang.reflect.Field findFieldInHierarchy(Class clazz, String name, Class type) {
		java.lang.reflect.Field f = findField(clazz, name, type);
		if (f != null) return f;

		Class[] interfaces = clazz.getInterfaces();
		if (interfaces != null) {
			for (int i = 0; i < interfaces.length; i++) {
				f = findFieldInHierarchy(interfaces[i], name, type);
				if (f != null) return f;
			}
		}
		return null;
	}

	private static java.lang.reflect.Field resolveField(long fld, long constant) {
		int idx =  decodeIndex(fld, constant);
		Object entry =  cache[idx];
		if (entry instanceof String) {
			String spec = names[idx];
			int p = spec.indexOf('\b');
			Class<?> cls =  resolveClass(Long.parseLong(spec.substring(0, p), 36), 0L);
			int start = p + 1;
			int end = spec.indexOf('\b', start);
			String name = spec.substring(start, end);
			Class<?> type =  resolveClass(Long.parseLong(spec.substring(end + 1), 36), 0L);
			Class<?> current = cls;
			while (true) {
				java.lang.reflect.Field field = findField(current, name, type);
				if (field != null) {
					cache[idx] = field;
					return field;
				}
				Class<?>[] interfaces = current.getInterfaces();
				if (interfaces != null) {
					for (int i = 0; i < interfaces.length; i++) {
						field = findFieldInHierarchy(interfaces[i], name, type);
						if (field != null) {
							cache[idx] = field;
							return field;
						}
					}
				}

				if (current.getName().equals("java.lang.Object")) {
					StringBuffer stringBuffer = new StringBuffer();
					stringBuffer.append("NoSuchFieldException").append(" in ").append(cls.getName()).append(' ').append(type.getName()).append(' ').append(name);
					throw new RuntimeException(stringBuffer.toString());
				}

				current = current.getSuperclass();
				if (current == null) {
					current = resolveClass(350313875823052L, 0L);
				}
			}
		} else return (java.lang.reflect.Field) (entry);
	}

	private static java.lang.reflect.Method findMethod(Class clazz, String name, Class returnType, int paramCount, Class[] paramTypes) {
		java.lang.reflect.Method[] methods = clazz.getDeclaredMethods();
		for(java.lang.reflect.Method m : methods) {
			if (m.getName().equals(name) && m.getReturnType() == returnType) {
				Class[] types = m.getParameterTypes();
				if (types.length == paramCount) {
					int i = 0;
					for (; i < paramCount; i++) {
						if (types[i] != paramTypes[i]) break;
					}
					if (i >= paramCount) {
						return m;
					}
				}
			}
		}
		return null;
	}

	private static java.lang.reflect.Method findMethodInHierarchy(Class clazz, String name, Class returnType, int paramCount, Class[] paramTypes){
		java.lang.reflect.Method m = findMethod(clazz, name, returnType, paramCount, paramTypes);
		if (m != null) return m;

		Class[] interfaces = clazz.getInterfaces();
		if (interfaces != null) {
			for (int i = 0; i < interfaces.length; i++) {
				m = findMethodInHierarchy(interfaces[i], name, returnType, paramCount, paramTypes);
				if (m != null) return m;
			}
		}
		return null;
	}

	private static java.lang.reflect.Method resolveMethod(long mtd, long constant) {
		int idx =  decodeIndex(mtd, constant);
		Object entry = cache[idx];
		if (entry instanceof String) {
			String spec = names[idx];
			int p = spec.indexOf('\b');
			Class<?> cls =  resolveClass(Long.parseLong(spec.substring(0, p), 36), 0L);
			int start = p + 1;
			int end = spec.indexOf('\b', start);
			String name = spec.substring(start, end);
			start = end;
			int params = -1;
			do {
				params++;
				start++;
			} while ((start = spec.indexOf('\b', start)) > -1);
			Class<?>[] paramTypes = new Class[params - 1];
			int paramIndex = 0;
			start = end + 1;
			Class<?> returnType = null;
			for (int i = 0; i < params; i++) {
				end = spec.indexOf('\b', start);
				returnType = resolveClass(Long.parseLong(spec.substring(start, end), 36), 0L);
				if (i < paramTypes.length) paramTypes[paramIndex++] = returnType;
				start = end + 1;
			}
			Class<?> current = cls;
			while (true) {
				java.lang.reflect.Method m = findMethod(current, name, returnType, paramTypes.length, paramTypes);
				if (m != null) {
					cache[idx] = m;
					return m;
				}
				if(current.getName().equals("java.lang.Object")) break;

				current = current.getSuperclass();
				if (current == null) {
					resolveClass(350313875823052L, 0L);
					break;
				}
			}

			current = cls;
			while (true) {
				Class<?>[] interfaces = current.getInterfaces();
				if (interfaces != null) {
					for (int i = 0; i < interfaces.length; i++) {
						java.lang.reflect.Method m = findMethodInHierarchy(interfaces[i], name, returnType, paramTypes.length, paramTypes);
						if (m != null) {
							cache[idx] = m;
							return m;
						}
					}
				}
				if(current.getName().equals("java.lang.Object")) break;

				current = current.getSuperclass();
				if (current == null) {
					current = resolveClass(350313875823052L, 0L);
				}
			}

			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append("NoSuchMethodException").append(" in ").append(cls.getName()).append(' ').append(returnType.getName()).append(' ').append(name).append('(');
			int i = 0;
			while (i < paramTypes.length) {
				stringBuffer.append(paramTypes[i].getName());
				if (++i < paramTypes.length) stringBuffer.append("");
			}
			stringBuffer.append(')');
			throw new RuntimeException(stringBuffer.toString());
		} else return (java.lang.reflect.Method)entry;
	}

	private static MethodHandle createHandle(MethodHandles.Lookup lookup, MutableCallSite callSite, String descriptor, MethodType siteType, long key, long constant) {
		char c = descriptor.charAt(0);
		MethodHandle handle = null;
		Field fld = null;
		java.lang.reflect.Method mtd = null;
		try {
			if (c == 'y' || c == 'A' || c == 'z' || c == '\u00c6') {
				fld = resolveField(key, constant);
				Class<?> cls = fld.getDeclaringClass();
				String name =  fld.getName();
				Class<?> type =  fld.getType();
				if (c == 'y') {
					handle =  lookup.findGetter(cls, name, type);
				} else if (c == 'A') {
					handle =  lookup.findSetter(cls, name, type);
				} else if (c == 'z') {
					handle =  lookup.findStaticGetter(cls, name, type);
				} else handle =  lookup.findStaticSetter(cls, name, type);
			} else {
				mtd = resolveMethod(key, constant);
				Class<?> cls = mtd.getDeclaringClass();
				String name = mtd.getName();
				MethodType mtt = MethodType.methodType(mtd.getReturnType(), mtd.getParameterTypes());
				if (c == 'N') {
					handle =  lookup.findVirtual(cls, name, mtt);
				} else if (c == '\u00f8') {
					handle =  lookup.findStatic(cls, name, mtt);
				} else handle =  lookup.findSpecial(cls, name, mtt, cls);
			}
			return MethodHandles.dropArguments(handle, siteType.parameterCount() - 2, long.class, long.class);
		} catch (Exception e) {
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder
				.append(e.getClass().getName())
				.append("")
				.append((fld != null ? fld.toString() : (mtd != null ? mtd.toString() : " null ")))
				.append("")
				.append(e.toString());
			throw new RuntimeException(stringBuilder.toString());
		}
	}

	private static Object invokeLinked(MethodHandles.Lookup lookup, MutableCallSite callSite, String descriptor, MethodType siteType, Object[] args) throws Throwable {
		MethodHandle handler = createHandle(lookup, callSite, descriptor, siteType, (long) args[args.length - 2], (long) args[args.length - 1]);
		callSite.setTarget(MethodHandles.explicitCastArguments(handler, siteType));
		return handler.asSpreader(java.lang.Object[].class, args.length).invoke(args);
	}

	private static CallSite bootstrapCallSite(MethodHandles.Lookup lookup, String descriptor, MethodType siteType) {
		MutableCallSite callSite = new MutableCallSite(siteType);
		try {
			callSite.setTarget(MethodHandles.explicitCastArguments(MethodHandles.insertArguments(invokeLinkedHandle().asCollector(Object[].class, siteType.parameterCount()), 0, lookup, callSite, descriptor, siteType), siteType));
		} catch (Exception e) {
			throw new RuntimeException("" + "" + descriptor + "" + siteType.toString(), e);
		}
		return callSite;
	}

	// Each linked site is bootstrapped once and cached in its own cell
	private static boolean linkSite0(long fk, long ck) {
        Linkage l = Linkage.cells.get(0);
        if (l == null) {
            try {
                l = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", boolSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(0, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) l.get()).getTarget().invokeExact(fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static MethodHandle bootstrapHandle() {
        Linkage l = Linkage.cells.get(1);
        if (l == null) {
            try {
                l = Linkage.keep(1, MethodHandles.lookup().findStatic(PelriFenPlugin.class, "bootstrapCallSite", bootstrapType()), null);
            } catch (ReflectiveOperationException r) {
                l = Linkage.keep(1, null, Linkage.failure(r));
            } catch (LinkageError e) {
                l = Linkage.keep(1, null, e);
            }
        }
        return (MethodHandle) l.get();
    }

	private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class});
    }

	private static MethodType boolSiteType() {
        return MethodType.methodType(boolean.class, new Class<?>[]{long.class, long.class});
    }

	private static boolean linkSite1(long fk, long ck) {
        Linkage l = Linkage.cells.get(2);
        if (l == null) {
            try {
                l = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", boolSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(2, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) l.get()).getTarget().invokeExact(fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static void linkSite2(ClickTaskRunner runner, BaseVariant variant, long fk, long ck) {
        Linkage l = Linkage.cells.get(3);
        if (l == null) {
            try {
                l = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", voidSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(3, null, e);
            }
        }
        try {
            ((CallSite) l.get()).getTarget().invokeExact(runner, variant, fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static MethodType voidSiteType() {
        return MethodType.methodType(void.class, new Class<?>[]{ClickTaskRunner.class, BaseVariant.class, long.class, long.class});
    }

	private static void linkSite3(ClickTaskRunner runner, BaseVariant variant, long fk, long ck) {
        Linkage l = Linkage.cells.get(4);
        if (l == null) {
            try {
                l = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", voidSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(4, null, e);
            }
        }
        try {
            ((CallSite) l.get()).getTarget().invokeExact(runner, variant, fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static void linkSite4(ClickTaskRunner runner, BaseVariant variant, long fk, long ck) {
        Linkage l = Linkage.cells.get(5);
        if (l == null) {
            try {
                l = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", voidSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(5, null, e);
            }
        }
        try {
            ((CallSite) l.get()).getTarget().invokeExact(runner, variant, fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static boolean linkSite5(long fk, long ck) {
        Linkage l = Linkage.cells.get(6);
        if (l == null) {
            try {
                l = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", boolSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(6, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) l.get()).getTarget().invokeExact(fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static void linkSite6(ClickTaskRunner runner, BaseVariant variant, long fk, long ck) {
        Linkage l = Linkage.cells.get(7);
        if (l == null) {
            try {
                l = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", voidSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(7, null, e);
            }
        }
        try {
            ((CallSite) l.get()).getTarget().invokeExact(runner, variant, fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static void linkSite7(ClickTaskRunner runner, BaseVariant variant, long fk, long ck) {
        Linkage l = Linkage.cells.get(8);
        if (l == null) {
            try {
                l = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", voidSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(8, null, e);
            }
        }
        try {
            ((CallSite) l.get()).getTarget().invokeExact(runner, variant, fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static void linkSite8(ClickTaskRunner runner, BaseVariant variant, long fk, long ck) {
        Linkage l = Linkage.cells.get(9);
        if (l == null) {
            try {
                l = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", voidSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(9, null, e);
            }
        }
        try {
            ((CallSite) l.get()).getTarget().invokeExact(runner, variant, fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static boolean linkSite9(long fk, long ck) {
        Linkage l = Linkage.cells.get(10);
        if (l == null) {
            try {
                l = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", boolSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(10, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) l.get()).getTarget().invokeExact(fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static void linkSite10(ClickTaskRunner runner, BaseVariant variant, long fk, long ck) {
        Linkage l = Linkage.cells.get(11);
        if (l == null) {
            try {
                l = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", voidSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(11, null, e);
            }
        }
        try {
            ((CallSite) l.get()).getTarget().invokeExact(runner, variant, fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static void linkSite11(ClickTaskRunner runner, BaseVariant variant, long fk, long ck) {
        Linkage l = Linkage.cells.get(12);
        if (l == null) {
            try {
                l = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", voidSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(12, null, e);
            }
        }
        try {
            ((CallSite) l.get()).getTarget().invokeExact(runner, variant, fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static void linkSite12(ClickTaskRunner runner, BaseVariant variant, long fk, long ck) {
        Linkage l = Linkage.cells.get(13);
        if (l == null) {
            try {
                l = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", voidSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(13, null, e);
            }
        }
        try {
            ((CallSite) l.get()).getTarget().invokeExact(runner, variant, fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static boolean linkSite13(long fk, long ck) {
        Linkage l = Linkage.cells.get(14);
        if (l == null) {
            try {
                l = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", boolSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(14, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) l.get()).getTarget().invokeExact(fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static void linkSite14(ClickTaskRunner runner, BaseVariant variant, long fk, long ck) {
        Linkage l = Linkage.cells.get(15);
        if (l == null) {
            try {
                l = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", voidSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(15, null, e);
            }
        }
        try {
            ((CallSite) l.get()).getTarget().invokeExact(runner, variant, fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static boolean linkSite15(long fk, long ck) {
        Linkage l = Linkage.cells.get(16);
        if (l == null) {
            try {
                l = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", boolSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(16, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) l.get()).getTarget().invokeExact(fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static void linkSite16(ClickTaskRunner runner, BaseVariant variant, long fk, long ck) {
        Linkage l = Linkage.cells.get(17);
        if (l == null) {
            try {
                l = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", voidSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(17, null, e);
            }
        }
        try {
            ((CallSite) l.get()).getTarget().invokeExact(runner, variant, fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static void linkSite17(ClickTaskRunner runner, BaseVariant variant, long fk, long ck) {
        Linkage l = Linkage.cells.get(18);
        if (l == null) {
            try {
                l = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", voidSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(18, null, e);
            }
        }
        try {
            ((CallSite) l.get()).getTarget().invokeExact(runner, variant, fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static void linkSite18(ClickTaskRunner runner, BaseVariant variant, long fk, long ck) {
        Linkage l = Linkage.cells.get(19);
        if (l == null) {
            try {
                l = Linkage.keep(19, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", voidSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(19, null, e);
            }
        }
        try {
            ((CallSite) l.get()).getTarget().invokeExact(runner, variant, fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static boolean linkSite19(long fk, long ck) {
        Linkage l = Linkage.cells.get(20);
        if (l == null) {
            try {
                l = Linkage.keep(20, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", boolSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(20, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) l.get()).getTarget().invokeExact(fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static boolean linkSite20(long fk, long ck) {
        Linkage l = Linkage.cells.get(21);
        if (l == null) {
            try {
                l = Linkage.keep(21, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", boolSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(21, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) l.get()).getTarget().invokeExact(fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static void linkSite21(ClickTaskRunner runner, BaseVariant variant, long fk, long ck) {
        Linkage l = Linkage.cells.get(22);
        if (l == null) {
            try {
                l = Linkage.keep(22, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", voidSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(22, null, e);
            }
        }
        try {
            ((CallSite) l.get()).getTarget().invokeExact(runner, variant, fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static void linkSite22(ClickTaskRunner runner, BaseVariant variant, long fk, long ck) {
        Linkage l = Linkage.cells.get(23);
        if (l == null) {
            try {
                l = Linkage.keep(23, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", voidSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(23, null, e);
            }
        }
        try {
            ((CallSite) l.get()).getTarget().invokeExact(runner, variant, fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static void linkSite23(ClickTaskRunner runner, BaseVariant variant, long fk, long ck) {
        Linkage l = Linkage.cells.get(24);
        if (l == null) {
            try {
                l = Linkage.keep(24, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", voidSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(24, null, e);
            }
        }
        try {
            ((CallSite) l.get()).getTarget().invokeExact(runner, variant, fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static boolean linkSite24(long fk, long ck) {
        Linkage l = Linkage.cells.get(25);
        if (l == null) {
            try {
                l = Linkage.keep(25, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", boolSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(25, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) l.get()).getTarget().invokeExact(fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static boolean linkSite25(long fk, long ck) {
        Linkage l = Linkage.cells.get(26);
        if (l == null) {
            try {
                l = Linkage.keep(26, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", boolSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(26, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) l.get()).getTarget().invokeExact(fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static void linkSite26(ClickTaskRunner runner, BaseVariant variant, long fk, long ck) {
        Linkage l = Linkage.cells.get(27);
        if (l == null) {
            try {
                l = Linkage.keep(27, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", voidSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(27, null, e);
            }
        }
        try {
            ((CallSite) l.get()).getTarget().invokeExact(runner, variant, fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static void linkSite27(ClickTaskRunner runner, BaseVariant variant, long fk, long ck) {
        Linkage l = Linkage.cells.get(28);
        if (l == null) {
            try {
                l = Linkage.keep(28, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", voidSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(28, null, e);
            }
        }
        try {
            ((CallSite) l.get()).getTarget().invokeExact(runner, variant, fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static boolean linkSite28(long fk, long ck) {
        Linkage l = Linkage.cells.get(29);
        if (l == null) {
            try {
                l = Linkage.keep(29, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", boolSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(29, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) l.get()).getTarget().invokeExact(fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static void linkSite29(ClickTaskRunner runner, BaseVariant variant, long fk, long ck) {
        Linkage l = Linkage.cells.get(30);
        if (l == null) {
            try {
                l = Linkage.keep(30, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", voidSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(30, null, e);
            }
        }
        try {
            ((CallSite) l.get()).getTarget().invokeExact(runner, variant, fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static void linkSite30(ClickTaskRunner runner, BaseVariant variant, long fk, long ck) {
        Linkage l = Linkage.cells.get(31);
        if (l == null) {
            try {
                l = Linkage.keep(31, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", voidSiteType()), null);
            } catch (LinkageError e) {
                l = Linkage.keep(31, null, e);
            }
        }
        try {
            ((CallSite) l.get()).getTarget().invokeExact(runner, variant, fk, ck);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

	private static MethodHandle invokeLinkedHandle() {
        Linkage l = Linkage.cells.get(32);
        if (l == null) {
            try {
                l = Linkage.keep(32, MethodHandles.lookup().findStatic(PelriFenPlugin.class, "invokeLinked", invokeLinkedType()), null);
            } catch (ReflectiveOperationException r) {
                l = Linkage.keep(32, null, Linkage.failure(r));
            } catch (LinkageError e) {
                l = Linkage.keep(32, null, e);
            }
        }
        return (MethodHandle) l.get();
    }

	private static MethodType invokeLinkedType() {
        return MethodType.methodType(java.lang.Object.class, new Class<?>[]{MethodHandles.Lookup.class, MutableCallSite.class, String.class, MethodType.class, java.lang.Object[].class});
    }

	private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(33);
        final Object value;
        final LinkageError error;

        Linkage(Object v, LinkageError e) { this.value = v; this.error = e; }

        static Linkage keep(int id, Object v, LinkageError e) {
            cells.compareAndSet(id, null, new Linkage(v, e));
            return cells.get(id);
        }

        Object get() { if (error != null) throw error; return value; }

        static Object site(MethodHandle boot, Object... args) {
            try {
                Object s = boot.invokeWithArguments(args);
                if (!(s instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) s).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return s;
            } catch (Error e) { throw e; }
            catch (Throwable t) { throw new BootstrapMethodError(t); }
        }

        static Object constant(MethodHandle boot, Object... args) {
            try {
                if (boot.type().parameterCount() < 2 || boot.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(boot.invokeWithArguments(args));
            } catch (Error e) { throw e; }
            catch (Throwable t) { throw new BootstrapMethodError(t); }
        }

        static LinkageError failure(ReflectiveOperationException r) {
            if (r.getCause() instanceof LinkageError) {
				return (LinkageError) r.getCause();
			}
            LinkageError e = new IncompatibleClassChangeError(r.getMessage());
            if (r instanceof IllegalAccessException) {
				e = new IllegalAccessError(r.getMessage());
			}
            if (r instanceof NoSuchMethodException) {
				e = new NoSuchMethodError(r.getMessage());
			}
            if (r instanceof NoSuchFieldException) {
				e = new NoSuchFieldError(r.getMessage());
			}
            e.initCause(r.getCause() == null ? r : (Throwable) r.getCause());
            return e;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T { throw (T) t; }
    }
}
