// Stand-in for Forge's IEventBus: handlers are registered from a class (static methods) or an object.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
	void register(Object target);

	boolean post(Event event);
}
