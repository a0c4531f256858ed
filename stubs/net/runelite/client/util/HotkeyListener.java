// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.client.util;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.function.Supplier;
import net.runelite.client.config.Keybind;

public abstract class HotkeyListener implements KeyListener
{
	private final Supplier<Keybind> keybind;

	public HotkeyListener(Supplier<Keybind> keybind)
	{
		this.keybind = keybind;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		if (keybind.get().matches(e))
		{
			hotkeyPressed();
		}
	}

	@Override
	public void keyTyped(KeyEvent e)
	{
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
	}

	public void hotkeyPressed()
	{
	}
}
