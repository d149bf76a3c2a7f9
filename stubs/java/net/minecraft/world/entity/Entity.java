// Stand-in for Minecraft's Entity: position, look, box, tick count, Forge persistent data and capabilities.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity implements CommandSource {
	private final CompoundTag persistentData = new CompoundTag();
	private final Map<Capability<?>, Object> capabilities;
	private final String name;
	private final float width, height;
	protected final Level level;
	private double x, y, z;
	private float yRot, xRot;
	private boolean shiftKeyDown, removed;
	public int f_19797_;

	public Entity(Level level, String name, float width, float height) {
		this.level = level;
		this.name = name;
		this.width = width;
		this.height = height;
		AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
		MinecraftForge.EVENT_BUS.post(event);
		capabilities = event.getCapabilities();
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	@SuppressWarnings("unchecked")
	public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
		return LazyOptional.of((T) capabilities.get(capability));
	}

	public <T> LazyOptional<T> getCapability(Capability<T> capability) {
		return getCapability(capability, null);
	}

	public Level m_9236_() {
		return level;
	}

	/**
	 * Always the name given at construction here; Minecraft returns the custom name when set, else
	 * the entity type's name.
	 */
	public Component m_7755_() {
		return Component.m_237113_(name);
	}

	/**
	 * Same plain name here; Minecraft adds team formatting and a hover event to it.
	 */
	public Component m_5446_() {
		return m_7755_();
	}

	public String m_6302_() {
		return name;
	}

	public boolean m_6144_() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean down) {
		shiftKeyDown = down;
	}

	public boolean m_6084_() {
		return !removed;
	}

	public void discard() {
		removed = true;
	}

	public MinecraftServer m_20194_() {
		return level instanceof ServerLevel serverLevel ? serverLevel.getServer() : null;
	}

	protected int getPermissionLevel() {
		return 0;
	}

	public CommandSourceStack m_20203_() {
		return new CommandSourceStack(this, new Vec3(x, y, z), new Vec2(xRot, yRot),
				level instanceof ServerLevel serverLevel ? serverLevel : null, getPermissionLevel(), name, m_5446_(),
				m_20194_(), this);
	}

	@Override
	public void sendSystemMessage(Component message) {
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Turns the entity to yaw (degrees, 0 = +z, 90 = -x) and pitch (degrees, positive looks down). */
	public void setRot(float yRot, float xRot) {
		this.yRot = yRot;
		this.xRot = xRot;
	}

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	public BlockPos m_20183_() {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public AABB m_20191_() {
		return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
	}

	public Vec3 m_20154_() {
		double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
		return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	protected float getEyeHeight() {
		return height * 0.85f;
	}

	/**
	 * partialTick is ignored here; Minecraft blends the previous and current position by it.
	 */
	public Vec3 m_20299_(float partialTick) {
		return new Vec3(x, y + getEyeHeight(), z);
	}

	public Vec3 m_146892_() {
		return m_20299_(1.0f);
	}

	public float m_20206_() {
		return height;
	}

	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	/**
	 * Only the tick count moves here; Minecraft's base tick also handles fire, air supply and
	 * portals.
	 */
	public void tick() {
		f_19797_++;
	}
}
