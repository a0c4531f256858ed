// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.api;

import java.awt.Canvas;
import java.util.List;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

public interface Client
{
	Widget getWidget(int groupId, int childId);

	Widget getWidget(WidgetInfo widgetInfo);

	void invokeMenuAction(int param0, int param1, int opcode, int identifier, String option, String target, int x, int y);

	void setShowMouseCross(boolean show);

	Point getMouseCanvasPosition();

	boolean isStretchedEnabled();

	Canvas getCanvas();

	Player getLocalPlayer();

	List<NPC> getNpcs();

	int getVar(Varbits varbit);

	Scene getScene();

	int getPlane();

	void addChatMessage(ChatMessageType type, String name, String message, String sender);
}
