// Stand-in for Minecraft's ParticleOptions: a particle type by name (nothing is drawn).
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
}
