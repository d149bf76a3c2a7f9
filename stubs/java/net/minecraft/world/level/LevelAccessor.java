// Stand-in for Minecraft's LevelAccessor: the world type that procedures take, with its entity queries.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor {
	boolean m_5776_();

	<T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter);

	List<Entity> m_6249_(Entity except, AABB area, Predicate<? super Entity> filter);
}
