// Stand-in for Minecraft's SoundEvents: the sound the technique change plays.
package net.minecraft.sounds;

public final class SoundEvents {
	public static final SoundEvent f_11887_ = new SoundEvent("minecraft:entity.illusioner.mirror_move");

	private SoundEvents() {
	}
}
