// Stand-in for Minecraft's ParticleTypes: the particles the technique change shows.
package net.minecraft.core.particles;

public final class ParticleTypes {
	public static final ParticleOptions f_123745_ = new ParticleOptions("minecraft:enchant");
	public static final ParticleOptions f_123809_ = new ParticleOptions("minecraft:portal");

	private ParticleTypes() {
	}
}
