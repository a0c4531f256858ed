// Stand-in of the client API: only what the plug-in calls; not the real client.
package net.runelite.client.callback;

public class ClientThread
{
	public void invokeLater(Runnable runnable)
	{
		runnable.run();
	}
}
