// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.client.config;

import java.awt.event.KeyEvent;
import lombok.Value;

@Value
public class Keybind
{
	int keyCode;
	int modifiers;

	public boolean matches(KeyEvent e)
	{
		return e.getKeyCode() == keyCode && e.getModifiersEx() == modifiers;
	}
}
