// Stand-in for Minecraft's ProjectileUtil: the nearest entity whose box the segment from..to passes through.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
	private ProjectileUtil() {
	}

	public static EntityHitResult m_37287_(Entity shooter, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter,
			double maxDistanceSqr) {
		double best = maxDistanceSqr;
		Entity hit = null;
		for (Entity entity : shooter.m_9236_().m_6249_(shooter, area, filter)) {
			// Boxes are not grown by each entity's pick radius here, as Minecraft does.
			Optional<Vec3> point = entity.m_20191_().m_82371_(from, to);
			if (point.isPresent() && from.m_82557_(point.get()) < best) {
				best = from.m_82557_(point.get());
				hit = entity;
			}
		}
		return hit == null ? null : new EntityHitResult(hit);
	}
}
