// Stand-in for Minecraft's LivingEntity: health, effects (ticked down, with their hooks) and attributes.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
	private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
	private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
	private float health;

	public LivingEntity(Level level, String name, float width, float height) {
		super(level, name, width, height);
		// Only max health and attack damage exist here, so others give null; Minecraft's living
		// entities also carry speed, armor and more.
		attributes.put(Attributes.f_22276_, new AttributeInstance(Attributes.f_22276_));
		attributes.put(Attributes.f_22281_, new AttributeInstance(Attributes.f_22281_));
		health = (float) attributes.get(Attributes.f_22276_).getValue();
	}

	public float m_21223_() {
		return health;
	}

	public float m_21233_() {
		return (float) m_21051_(Attributes.f_22276_).getValue();
	}

	public void m_21153_(float health) {
		this.health = Math.max(0, Math.min(health, m_21233_()));
	}

	public Map<MobEffect, MobEffectInstance> getActiveEffects() {
		return effects;
	}

	public MobEffectInstance m_21124_(MobEffect effect) {
		return effects.get(effect);
	}

	public boolean m_21023_(MobEffect effect) {
		return effects.containsKey(effect);
	}

	public boolean m_21195_(MobEffect effect) {
		MobEffectInstance removed = effects.remove(effect);
		if (removed != null)
			effect.removeAttributeModifiers(this, removed.m_19564_());
		return removed != null;
	}

	public boolean m_7292_(MobEffectInstance instance) {
		MobEffectInstance current = effects.get(instance.getEffect());
		// A stronger or longer effect runs no hook here; Minecraft reapplies its attribute
		// modifiers.
		if (current != null)
			return current.update(instance);
		effects.put(instance.getEffect(), instance);
		instance.getEffect().onEffectStarted(this, instance.m_19564_());
		return true;
	}

	public AttributeInstance m_21051_(Attribute attribute) {
		return attributes.get(attribute);
	}

	public ItemStack m_21120_(InteractionHand hand) {
		return ItemStack.EMPTY;
	}

	@Override
	public boolean m_6084_() {
		return super.m_6084_() && health > 0;
	}

	/** Posts LivingHurtEvent on the server, then takes the event's amount off health. */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (level.m_5776_() || !m_6084_())
			return false;
		LivingHurtEvent event = new LivingHurtEvent(this, amount);
		MinecraftForge.EVENT_BUS.post(event);
		m_21153_(health - event.getAmount());
		return true;
	}

	@Override
	public void tick() {
		super.tick();
		for (MobEffectInstance instance : new ArrayList<>(effects.values())) {
			// Called every tick here; Minecraft calls it only on ticks the effect's
			// isDurationEffectTick accepts.
			instance.getEffect().applyEffectTick(this, instance.m_19564_());
			if (effects.get(instance.getEffect()) == instance && !instance.tickDown())
				m_21195_(instance.getEffect());
		}
	}
}
