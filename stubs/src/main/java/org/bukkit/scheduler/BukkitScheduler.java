// Bukkit stand-in (README). Tasks run as the server ticks.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private record Task(long due, Runnable task) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long now;
	private int lastId;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.add(new Task(now + Math.max(delay, 1), task));
		return ++lastId;
	}

	/**
	 * Time moves only when this is called; Bukkit ticks on its own.
	 */
	public void tick(long ticks) {
		for (long end = now + ticks; now < end;) {
			now++;
			List<Task> due = tasks.stream().filter(task -> task.due <= now).toList();
			tasks.removeAll(due);
			due.forEach(task -> task.task.run());
		}
	}
}
