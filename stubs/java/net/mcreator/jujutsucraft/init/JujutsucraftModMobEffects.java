// Stand-in for JujutsuCraft's effect registry: the effects the addon reads or gives, with the procedures
// the technique, reverse cursed technique and simple domain effects run. The technique effect's end, however
// it ends, turns the stored COOLDOWN_TICKS into a COOLDOWN_TIME effect.
package net.mcreator.jujutsucraft.init;

import net.mcreator.jujutsucraft.procedures.CursedTechniqueOnPotionActiveTickProcedure;
import net.mcreator.jujutsucraft.procedures.ReverseCursedTechniqueOnEffectActiveTickProcedure;
import net.mcreator.jujutsucraft.procedures.SimpleDomainEffectStartedappliedProcedure;
import net.mcreator.jujutsucraft.procedures.SimpleDomainOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsucraftModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "jujutsucraft");
	public static final RegistryObject<MobEffect> CURSED_TECHNIQUE = REGISTRY.register("cursed_technique", () -> new MobEffect() {
		@Override
		public void applyEffectTick(LivingEntity e, int amplifier) {
			CursedTechniqueOnPotionActiveTickProcedure.execute(e.m_9236_(), e.m_20185_(), e.m_20186_(), e.m_20189_(), e);
		}

		@Override
		public void removeAttributeModifiers(LivingEntity e, int amplifier) {
			int cooldown = e.getPersistentData().m_128451_("COOLDOWN_TICKS");
			e.getPersistentData().m_128473_("COOLDOWN_TICKS");
			if (cooldown > 0)
				e.m_7292_(new MobEffectInstance(COOLDOWN_TIME.get(), cooldown, 0, false, false));
		}
	});
	public static final RegistryObject<MobEffect> REVERSE_CURSED_TECHNIQUE = REGISTRY.register("reverse_cursed_technique", () -> new MobEffect() {
		@Override
		public void applyEffectTick(LivingEntity e, int amplifier) {
			ReverseCursedTechniqueOnEffectActiveTickProcedure.execute(e.m_9236_(), e.m_20185_(), e.m_20186_(), e.m_20189_(), e);
		}
	});
	public static final RegistryObject<MobEffect> SIMPLE_DOMAIN = REGISTRY.register("simple_domain", () -> new MobEffect() {
		@Override
		public void onEffectStarted(LivingEntity e, int amplifier) {
			SimpleDomainEffectStartedappliedProcedure.execute(e.m_9236_(), e.m_20185_(), e.m_20186_(), e.m_20189_(), e);
		}

		@Override
		public void applyEffectTick(LivingEntity e, int amplifier) {
			SimpleDomainOnEffectActiveTickProcedure.execute(e.m_9236_(), e.m_20185_(), e.m_20186_(), e.m_20189_(), e);
		}
	});
	public static final RegistryObject<MobEffect> FALLING_BLOSSOM_EMOTION = REGISTRY.register("falling_blossom_emotion", MobEffect::new);
	public static final RegistryObject<MobEffect> FATIGUE = REGISTRY.register("fatigue", MobEffect::new);
	public static final RegistryObject<MobEffect> COOLDOWN_TIME = REGISTRY.register("cooldown_time", MobEffect::new);
	public static final RegistryObject<MobEffect> DOMAIN_EXPANSION = REGISTRY.register("domain_expansion", MobEffect::new);
	public static final RegistryObject<MobEffect> SUKUNA_EFFECT = REGISTRY.register("sukuna_effect", MobEffect::new);
	public static final RegistryObject<MobEffect> ZONE = REGISTRY.register("zone", MobEffect::new);
}
