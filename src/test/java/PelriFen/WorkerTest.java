package PelriFen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import net.runelite.api.events.GameTick;
import org.junit.jupiter.api.Test;

class WorkerTest
{
	// queues the task, waits for the worker to click it, then stops the worker
	private static void clickQueued(PluginHarness h, BaseVariant task) throws InterruptedException
	{
		h.plugin.getWorker().addTask(task);
		for (int i = 0; i < 50 && h.client.getInvokedActions().isEmpty(); i++)
		{
			Thread.sleep(100);
		}
		h.plugin.getExecutor().shutdownNow();
	}

	@Test
	void clicksAQueuedActionAndSwapsItIn() throws Exception
	{
		PluginHarness h = new PluginHarness();
		h.eventBus.post(new GameTick());
		Thread.sleep(400);
		assertTrue(h.client.getInvokedActions().isEmpty());

		BaseVariant task = new BaseVariant("Build", "Larder", 1, 57, -1, 30015493);
		clickQueued(h, task);

		assertEquals(java.util.List.of(task.getMenuEntry()), h.client.getInvokedActions());
		Rectangle bounds = h.client.getWidget(160, 2).getBounds();
		assertTrue(bounds.contains(h.client.getMouseCanvasPosition().getX(), h.client.getMouseCanvasPosition().getY()));
		assertTrue(h.plugin.getWorker().getTasks().isEmpty());
	}

	@Test
	void stretchedClickLandsInTheScaledWidget() throws Exception
	{
		PluginHarness h = new PluginHarness();
		h.client.setStretchedEnabled(true);
		h.eventBus.post(new GameTick());
		clickQueued(h, new BaseVariant("Build", "Larder", 1, 57, -1, 30015493));

		assertEquals(1, h.client.getInvokedActions().size());
		Rectangle bounds = h.client.getWidget(160, 2).getBounds();
		Rectangle scaled = new Rectangle((int) (bounds.x * 1.5), (int) (bounds.y * 1.5), (int) (bounds.width * 1.5), (int) (bounds.height * 1.5));
		assertTrue(scaled.contains(h.client.getMouseCanvasPosition().getX(), h.client.getMouseCanvasPosition().getY()));
	}
}
