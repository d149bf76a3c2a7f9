// Stand-in for Forge's AttachCapabilitiesEvent: posted for each new entity so mods can attach their data.
package net.minecraftforge.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.eventbus.api.Event;

public class AttachCapabilitiesEvent<T> extends Event {
	private final T object;
	private final Map<Capability<?>, Object> capabilities = new HashMap<>();

	public AttachCapabilitiesEvent(T object) {
		this.object = object;
	}

	public T getObject() {
		return object;
	}

	/**
	 * A repeated key replaces the earlier value here; Forge throws on a duplicate.
	 */
	public <C> void addCapability(Capability<C> capability, C value) {
		capabilities.put(capability, value);
	}

	public Map<Capability<?>, Object> getCapabilities() {
		return capabilities;
	}
}
