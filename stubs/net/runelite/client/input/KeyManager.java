// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.client.input;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class KeyManager
{
	private final List<KeyListener> listeners = new CopyOnWriteArrayList<>();

	public void registerKeyListener(KeyListener listener)
	{
		listeners.add(listener);
	}

	public void unregisterKeyListener(KeyListener listener)
	{
		listeners.remove(listener);
	}

	public boolean isRegistered(KeyListener listener)
	{
		return listeners.contains(listener);
	}

	public void processKeyPressed(KeyEvent e)
	{
		listeners.forEach(l -> l.keyPressed(e));
	}
}
