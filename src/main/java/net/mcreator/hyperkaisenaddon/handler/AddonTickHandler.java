/*
 * Runs a per-player, server-side state machine for an addon's techniques and binding vows, driven
 * by Forge player tick, hurt, login and respawn events. At the start of each tick it normalizes
 * the persistent-data flags, so at most one vow stays on and each feature flag follows its
 * gamerule. It then tops up cursed energy from health if Blood Exchange is on. At the end of the
 * tick it applies the CE lock, charges health for CE spent, runs auto reverse cursed technique,
 * Maximum Domain and Utahime ticks, settles the pending healing cost, and advances each vow's
 * timers, lock and cooldowns. State lives in the player's persistent tag and the jujutsucraft
 * player-variables capability, and changes reach the client through ModPackets.syncToClient.
 */
package net.mcreator.hyperkaisenaddon.handler;

import java.util.List;
import java.util.Optional;

import net.mcreator.hyperkaisenaddon.ModGameRules;
import net.mcreator.hyperkaisenaddon.network.ModPackets;
import net.mcreator.hyperkaisenaddon.util.MaximumDomainUtil;
import net.mcreator.hyperkaisenaddon.util.ResonantHealingUtil;
import net.mcreator.hyperkaisenaddon.util.UtahimeTechniqueUtil;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.KeyReverseCursedTechniqueOnKeyPressedProcedure;
import net.mcreator.jujutsucraft.procedures.KeyReverseCursedTechniqueOnKeyReleasedProcedure;
import net.minecraft.advancements.Advancement;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge event bus, so every handler is static and receives events for all
 * players; each one filters to ServerPlayer before touching state.
 */
@Mod.EventBusSubscriber(modid = "hyperkaisenaddon", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AddonTickHandler {
	/**
	 * Health paid per point of cursed energy gained through Blood Exchange: 10 CE costs 1 health.
	 */
	private static final double BLOOD_EXCHANGE_HP_PER_CE = 0.1D;
	/**
	 * Floor that Blood Exchange never takes health below, so the exchange cannot kill the player.
	 */
	private static final float BLOOD_EXCHANGE_MIN_HEALTH = 1.0F;

	/**
	 * Fires twice per player per tick. The START pass only normalizes and pre-fills CE, while all
	 * timed effects run in the END pass so they see that tick's results.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {

		// ==========================================
		// 1. TICK DO JOGADOR (Server Only)
		// ==========================================
		if (!(event.player instanceof ServerPlayer player))
			return;
		// Persistent data holds every flag, timer and cooldown read below, and the login, respawn
		// and helper methods share it.
		CompoundTag data = player.getPersistentData();

		if (event.phase == TickEvent.Phase.START) {
			// Normalization runs before the pre-cast refill, so a Blood Exchange flag just cleared
			// by priority or gamerule cannot still trade health this tick.
			boolean changed = normalizePlayerState(player, data);
			changed |= handleBloodExchangePreCast(player, data);

			if (changed) {
				ModPackets.syncToClient(player);
			}
			// Returning here keeps the START pass from falling through into the END-only logic.
			return;
		}

		if (event.phase != TickEvent.Phase.END)
			return; // Roda o resto no final do tick

		// Records whether any END-phase step changed state the client shows, so one packet is sent
		// at the end instead of one per step.
		boolean needsSync = false;

		// ==========================================
		// 2. HARD LOCK DE CURSE POWER
		// ==========================================
		if (data.m_128471_("HyperKaisenCELocked")) {
			// While locked, CE is overwritten with the stored value every tick, undoing any
			// spending or gain made elsewhere; the capability sync only goes out every 20 ticks.
			double lockedValue = data.m_128459_("HyperKaisenCELockedValue");
			player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(cap -> {
				cap.PlayerCursePower = lockedValue;
				if (player.f_19797_ % 20 == 0)
					cap.syncPlayerVariables(player);
			});
		}

		Optional<JujutsucraftModVariables.PlayerVariables> capOpt = player
				.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).resolve();
		if (capOpt.isPresent()) {
			JujutsucraftModVariables.PlayerVariables cap = capOpt.get();
			double currentCe = cap.PlayerCursePower;
			// With no stored value yet, the current CE is used as the baseline, so the spent
			// amount is zero and nothing is charged.
			double trackedCe = data.m_128441_("HyperKaisenBloodExchangeLastCE")
					? data.m_128459_("HyperKaisenBloodExchangeLastCE")
					: currentCe;

			// Only a drop since the last recorded value counts as spending. For example, tracked
			// 500 and current 420 means 80 CE spent, which costs 8 health if the player has
			// enough.
			if (isBloodExchangeEnabled(player, data) && currentCe < trackedCe) {
				double ceSpent = trackedCe - currentCe;
				// On success the exchange has raised CE, so the fresh value is read back to become
				// the new baseline.
				if (exchangeHealthForCe(player, cap, ceSpent)) {
					needsSync = true;
					currentCe = cap.PlayerCursePower;
				}
			}

			// The baseline is overwritten again at the sync step, after later sections may have
			// changed CE.
			data.m_128347_("HyperKaisenBloodExchangeLastCE", currentCe);
		}

		// ==========================================
		// 3. AUTO RCT (Proteção de Vida) + Gamerule
		// ==========================================
		if (data.m_128471_("HyperKaisenAutoRCT") && player.m_9236_().m_46469_().m_46207_(ModGameRules.HYPER_RCT)) {
			// autoActivated marks an RCT that this handler started, so the handler only releases
			// an RCT it turned on itself.
			boolean hasRCTEffect = player.m_21023_(JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get());
			boolean autoActivated = data.m_128471_("HyperKaisenAutoRCTActive");

			// Starts RCT only when the player is damaged and has neither an RCT effect nor an
			// earlier auto start, so the key-press procedure is not re-sent every tick.
			if (player.m_21223_() < player.m_21233_() && !hasRCTEffect && !autoActivated) {
				if (canUseRCT(player)) {
					KeyReverseCursedTechniqueOnKeyPressedProcedure.execute(player);
					// The flag is set only if the press procedure actually applied the effect;
					// otherwise the next tick tries again.
					if (player.m_21023_(JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get())) {
						data.m_128379_("HyperKaisenAutoRCTActive", true);
					}
				}
			} else if (player.m_21223_() >= player.m_21233_() && autoActivated) {
				// At full health, an auto-started RCT is ended by running the release procedure,
				// mirroring the press.
				KeyReverseCursedTechniqueOnKeyReleasedProcedure.execute(player);
				data.m_128379_("HyperKaisenAutoRCTActive", false);
			} else if (!hasRCTEffect && autoActivated) {
				// If the effect ended some other way while the flag was still set, clearing the
				// flag lets the next damage trigger a new auto start.
				data.m_128379_("HyperKaisenAutoRCTActive", false);
			}
		}

		// ==========================================
		// 3.1 MAXIMUM DOMAIN (passiva enquanto Simple Domain existir)
		// ==========================================
		handleMaximumDomain(player, data);
		// Runs after handleMaximumDomain, so the marker is cleared on the same tick the simple
		// domain disappears.
		if (!MaximumDomainUtil.hasActiveSimpleDomain(player)) {
			MaximumDomainUtil.clearSimpleDomainCountMarker(player);
		}

		if (!player.m_21023_(JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get())) {
			ResonantHealingUtil.clearRCTCountMarker(player);
		}

		// ==========================================
		// 4. CAMPOS DE UTAHIME + CUSTO DE CE PENDENTE DA CURA
		// ==========================================
		UtahimeTechniqueUtil.tickSoloForbiddenArea(player);
		UtahimeTechniqueUtil.tickUtahimeDomain(player);

		// The healing cost builds up in this key and is settled here once per tick. The key is
		// zeroed first, so the cost is never charged twice, even when the capability is missing.
		double pendingCE = data.m_128459_("HyperKaisenResonantHealPendingCE");
		if (pendingCE > 0) {
			data.m_128347_("HyperKaisenResonantHealPendingCE", 0.0D);
			Optional<JujutsucraftModVariables.PlayerVariables> healCapOpt = player
					.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).resolve();
			if (healCapOpt.isPresent()) {
				JujutsucraftModVariables.PlayerVariables healCap = healCapOpt.get();
				// CE is clamped at zero, so a cost larger than the current CE empties it instead
				// of making it negative.
				healCap.PlayerCursePower = Math.max(0, healCap.PlayerCursePower - pendingCE);
				healCap.syncPlayerVariables(player);
			}
		}

		// ==========================================
		// 5. PROCESSAMENTO DO VOW 1 (Aura de Curse)
		// ==========================================
		if (data.m_128471_("HyperKaisenVow1Active") && player.m_9236_().m_46469_().m_46207_(ModGameRules.HYPER_BINDING_VOW)) {
			// A cada 20 ticks (1 segundo), encontra entidades vivas (exceto jogadores) a 16 blocos e aplica o efeito
			// (duração 1.5s = cai assim que o jogador sai)
			if (player.f_19797_ % 20 == 0) {
				// The area is the player's bounding box grown by 16 blocks on every side, so its
				// reach is a box, not a sphere.
				AABB area = player.m_20191_().m_82400_(16.0);
				// The first argument excludes the caster and the predicate excludes every other
				// ServerPlayer, so only non-player living entities are affected.
				List<Entity> entities = player.m_9236_().m_6249_(player, area,
						e -> e.m_6084_() && e instanceof LivingEntity && !(e instanceof ServerPlayer));
				for (Entity e : entities) {
					((LivingEntity) e).m_7292_(new MobEffectInstance(MobEffects.f_19606_, 30, 0, false, true));
				}
			}
		}

		// ==========================================
		// 6. PROCESSAMENTO DO VOW 2 (HP Reduction 50%)
		// ==========================================
		if (data.m_128471_("HyperKaisenVow2Active") && player.m_9236_().m_46469_().m_46207_(ModGameRules.HYPER_BINDING_VOW)) {
			// A multiply-total modifier of -0.5 halves the final attribute value; the UUID lookup
			// keeps it from stacking across ticks.
			AttributeInstance attr = player.m_21051_(Attributes.f_22276_);
			if (attr != null && attr.m_22111_(ModPackets.VOW2_HP_UUID) == null) {
				attr.m_22125_(new AttributeModifier(ModPackets.VOW2_HP_UUID, "hyperkaisen_vow2", -0.5D,
						AttributeModifier.Operation.MULTIPLY_TOTAL));
				// Limita a vida ao novo máximo
				if (player.m_21223_() > player.m_21233_()) {
					// Health is clamped right after the modifier is added, so current health never
					// exceeds the new, halved maximum.
					player.m_21153_(player.m_21233_());
				}
			}
			// Timer de Boost de CE Máximo
			int timer = data.m_128451_("HyperKaisenVow2Timer");
			// The timer counts down by one per END tick, and while it is above zero CE is pinned
			// to its maximum; for example, 200 ticks give 10 seconds of full CE.
			if (timer > 0) {
				data.m_128405_("HyperKaisenVow2Timer", timer - 1);
				// Trava o Curse Power total dinamicamente a cada tick
				player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(cap -> {
					cap.PlayerCursePower = cap.PlayerCursePowerMAX;
					if (player.f_19797_ % 20 == 0)
						cap.syncPlayerVariables(player);
				});
				// needsSync is raised on every tick of the boost, so the client packet is sent
				// each tick for as long as the boost lasts.
				needsSync = true;
			}
		}

		// Gerenciamento do Cooldown do Vow 2 (só enquanto inativo)
		if (!data.m_128471_("HyperKaisenVow2Active")) {
			// Vow 2's cooldown only runs down while the vow is off; activating the vow freezes the
			// remaining count.
			int cd = data.m_128451_("HyperKaisenVow2Cooldown");
			if (cd > 0) {
				data.m_128405_("HyperKaisenVow2Cooldown", cd - 1);
				// Syncing only on multiples of 20 updates the HUD once per second rather than
				// every tick.
				if (cd % 20 == 0)
					needsSync = true; // Atualiza o GUI para o cooldown ir contando regressivamente
			}
		}

		// ==========================================
		// 7. PROCESSAMENTO DO VOW 3 (Presença de Mei Mei)
		// ==========================================
		if (data.m_128471_("HyperKaisenVow3Active")) {
			// Vow 3 moves through three stages held in separate keys: an active timer, then a
			// 1200-tick lock, then a 3600-tick cooldown.
			int timer = data.m_128451_("HyperKaisenVow3Timer");
			if (timer > 0) {
				data.m_128405_("HyperKaisenVow3Timer", timer - 1);
				if (timer % 20 == 0)
					needsSync = true; // Feedback à HUD
			} else {
				// Once the timer has reached zero, the vow is turned off and the lock starts, even
				// if the timer was already zero when the vow was activated.
				data.m_128379_("HyperKaisenVow3Active", false);
				data.m_128405_("HyperKaisenVow3Timer", 0);
				// Inicia a trava de 1 minuto
				data.m_128405_("HyperKaisenVow3LockTimer", 1200);
				needsSync = true;
			}
		}

		// Trava (Hard Lock) após a conclusão da essência
		int lockTimer = data.m_128451_("HyperKaisenVow3LockTimer");
		// The lock is counted whether or not Vow 3 is active, and normalization never touches it,
		// so it outlasts the vow being cleared.
		if (lockTimer > 0) {
			data.m_128405_("HyperKaisenVow3LockTimer", lockTimer - 1);
			// The hand-off happens on the last lock tick: a lock of 1 becomes 0 and the cooldown
			// is set to 3600, which the block below lowers to 3599 in the same tick.
			if (lockTimer == 1) {
				// Ao acabar a trava, inicia o cooldown no player
				data.m_128405_("HyperKaisenVow3Cooldown", 3600); // 3 Minutos de Cooldown
				needsSync = true;
			}
		}

		// Gerenciamento do Cooldown do Vow 3 (Garante que decresce mesmo se estiver
		// Ativo ou Travado)
		int v3cd = data.m_128451_("HyperKaisenVow3Cooldown");
		// Vow 3's cooldown counts down in every state, unlike Vow 2's.
		if (v3cd > 0) {
			data.m_128405_("HyperKaisenVow3Cooldown", v3cd - 1);
			if (v3cd % 20 == 0)
				needsSync = true;
		}

		// ==========================================
		// 8. PROCESSAMENTO DO VOW 4 (HP < 30% -> Speed; +15% dano recebido)
		// ==========================================
		if (data.m_128471_("HyperKaisenVow4Active") && player.m_9236_().m_46469_().m_46207_(ModGameRules.HYPER_BINDING_VOW)) {
			// The threshold is 30 percent of maximum health; with 20 maximum health, the effect is
			// granted below 6 health.
			if (player.m_21223_() < player.m_21233_() * 0.30f) {
				// Speed renovado a cada segundo
				if (player.f_19797_ % 20 == 0) {
					// The 30-tick duration outlasts the 20-tick refresh, so the effect stays
					// unbroken while health stays low.
					player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 30, 0, false, false));
				}
			}
			// +15% dano recebido
			// (aplicado no LivingHurtEvent abaixo)
		}

		// ==========================================
		// 9. SINCRONIZAÇÃO AO CLIENTE
		// ==========================================
		if (capOpt.isPresent()) {
			// The tick's final CE, after the lock, the pending healing cost and Vow 2, becomes the
			// baseline, so none of those changes is read as spending on the next comparison.
			data.m_128347_("HyperKaisenBloodExchangeLastCE", capOpt.get().PlayerCursePower);
		}

		// Só empurra pacote quando algo realmente mudou. Caso contrário, faz um sync leve a cada 2s.
		if (needsSync || player.f_19797_ % 40 == 0) {
			ModPackets.syncToClient(player);
		}
	}

	/**
	 * Brings the flags in line with the current gamerules and vow exclusivity, and returns true if
	 * anything changed so the caller can sync; it is called at tick start, login and respawn.
	 */
	private static boolean normalizePlayerState(ServerPlayer player, CompoundTag data) {
		boolean changed = false;
		boolean rctEnabled = player.m_9236_().m_46469_().m_46207_(ModGameRules.HYPER_RCT);
		boolean bindingVowEnabled = player.m_9236_().m_46469_().m_46207_(ModGameRules.HYPER_BINDING_VOW);

		// When the RCT gamerule is off, the auto setting is cleared and an RCT this handler
		// started is released, so the player is not left holding it.
		if (!rctEnabled) {
			if (data.m_128471_("HyperKaisenAutoRCT")) {
				data.m_128379_("HyperKaisenAutoRCT", false);
				changed = true;
			}
			if (data.m_128471_("HyperKaisenAutoRCTActive")) {
				KeyReverseCursedTechniqueOnKeyReleasedProcedure.execute(player);
				data.m_128379_("HyperKaisenAutoRCTActive", false);
				changed = true;
			}
		}

		changed |= normalizeBindingVows(player, data, bindingVowEnabled);
		return changed;
	}

	/**
	 * Keeps at most one vow flag set by turning off every vow other than the chosen primary; when
	 * the gamerule is off there is no primary, so all of them are cleared.
	 */
	private static boolean normalizeBindingVows(ServerPlayer player, CompoundTag data, boolean enabled) {
		boolean changed = false;
		String primaryActiveVow = enabled ? selectPrimaryActiveVow(data) : null;

		changed |= normalizeSimpleVow(data, "HyperKaisenVow1Active", primaryActiveVow);
		changed |= normalizeVow2(player, data, primaryActiveVow);
		changed |= normalizeVow3(data, primaryActiveVow);
		changed |= normalizeSimpleVow(data, "HyperKaisenVow4Active", primaryActiveVow);
		changed |= normalizeSimpleVow(data, "HyperKaisenBloodExchangeActive", primaryActiveVow);
		return changed;
	}

	/**
	 * Fixed priority decides which vow survives when several flags are set: Vow 2, then Vow 3,
	 * Blood Exchange, Vow 1 and Vow 4. Returns null when none is set.
	 */
	private static String selectPrimaryActiveVow(CompoundTag data) {
		if (data.m_128471_("HyperKaisenVow2Active"))
			return "HyperKaisenVow2Active";
		if (data.m_128471_("HyperKaisenVow3Active"))
			return "HyperKaisenVow3Active";
		if (data.m_128471_("HyperKaisenBloodExchangeActive"))
			return "HyperKaisenBloodExchangeActive";
		if (data.m_128471_("HyperKaisenVow1Active"))
			return "HyperKaisenVow1Active";
		if (data.m_128471_("HyperKaisenVow4Active"))
			return "HyperKaisenVow4Active";
		return null;
	}

	/**
	 * Clears a boolean vow flag unless it is the primary, and reports a change only when a set
	 * flag was actually cleared.
	 */
	private static boolean normalizeSimpleVow(CompoundTag data, String key, String primaryActiveVow) {
		if (key.equals(primaryActiveVow) || !data.m_128471_(key))
			return false;

		data.m_128379_(key, false);
		return true;
	}

	/**
	 * Besides its flag and timer, Vow 2 owns the maximum-health modifier: it is present only while
	 * the vow is kept and removed otherwise. The cooldown key is left untouched.
	 */
	private static boolean normalizeVow2(ServerPlayer player, CompoundTag data, String primaryActiveVow) {
		boolean changed = false;
		boolean keepActive = "HyperKaisenVow2Active".equals(primaryActiveVow);

		if (!keepActive && data.m_128471_("HyperKaisenVow2Active")) {
			data.m_128379_("HyperKaisenVow2Active", false);
			changed = true;
		}

		if (!keepActive && data.m_128451_("HyperKaisenVow2Timer") != 0) {
			data.m_128405_("HyperKaisenVow2Timer", 0);
			changed = true;
		}

		AttributeInstance attr = player.m_21051_(Attributes.f_22276_);
		if (keepActive) {
			if (attr != null && attr.m_22111_(ModPackets.VOW2_HP_UUID) == null) {
				attr.m_22125_(new AttributeModifier(ModPackets.VOW2_HP_UUID, "hyperkaisen_vow2", -0.5D,
						AttributeModifier.Operation.MULTIPLY_TOTAL));
				if (player.m_21223_() > player.m_21233_()) {
					player.m_21153_(player.m_21233_());
				}
				changed = true;
			}
		} else if (attr != null && attr.m_22111_(ModPackets.VOW2_HP_UUID) != null) {
			// Removing the modifier by UUID restores full maximum health when the vow is dropped
			// or the gamerule is turned off.
			attr.m_22120_(ModPackets.VOW2_HP_UUID);
			changed = true;
		}

		return changed;
	}

	/**
	 * Vow 3 only loses its flag and active timer here; its lock timer and cooldown keep running in
	 * the tick handler.
	 */
	private static boolean normalizeVow3(CompoundTag data, String primaryActiveVow) {
		boolean changed = false;
		boolean keepActive = "HyperKaisenVow3Active".equals(primaryActiveVow);

		if (!keepActive && data.m_128471_("HyperKaisenVow3Active")) {
			data.m_128379_("HyperKaisenVow3Active", false);
			changed = true;
		}

		if (!keepActive && data.m_128451_("HyperKaisenVow3Timer") != 0) {
			data.m_128405_("HyperKaisenVow3Timer", 0);
			changed = true;
		}

		return changed;
	}

	/**
	 * Refills CE to its maximum from health before anything spends it this tick, then records the
	 * result as the baseline the END pass compares against.
	 */
	private static boolean handleBloodExchangePreCast(ServerPlayer player, CompoundTag data) {
		if (!isBloodExchangeEnabled(player, data)) {
			return false;
		}

		Optional<JujutsucraftModVariables.PlayerVariables> capOpt = player
				.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).resolve();
		if (capOpt.isEmpty()) {
			return false;
		}

		JujutsucraftModVariables.PlayerVariables cap = capOpt.get();
		boolean changed = false;
		double currentCe = cap.PlayerCursePower;
		double maxCe = cap.PlayerCursePowerMAX;

		// Asks for the whole gap; exchangeHealthForCe may grant less when health is short, and the
		// CE read back afterwards is what gets recorded.
		if (currentCe < maxCe) {
			double requestedCe = maxCe - currentCe;
			changed = exchangeHealthForCe(player, cap, requestedCe);
			currentCe = cap.PlayerCursePower;
		}

		data.m_128347_("HyperKaisenBloodExchangeLastCE", currentCe);
		return changed;
	}

	/**
	 * Blood Exchange needs its own flag and the binding-vow gamerule, and stays off while the CE
	 * lock is set.
	 */
	private static boolean isBloodExchangeEnabled(ServerPlayer player, CompoundTag data) {
		// A CE lock wins over Blood Exchange: the pre-cast refill is skipped, and the lock's reset
		// is not read as spending at the end of the tick.
		return !data.m_128471_("HyperKaisenCELocked") && data.m_128471_("HyperKaisenBloodExchangeActive")
				&& player.m_9236_().m_46469_().m_46207_(ModGameRules.HYPER_BINDING_VOW);
	}

	/**
	 * Converts health into up to requestedCe of CE, capped by both the gap to maximum CE and the
	 * health above the 1-health floor. Returns true only when some CE was granted and synced.
	 */
	private static boolean exchangeHealthForCe(ServerPlayer player, JujutsucraftModVariables.PlayerVariables cap,
			double requestedCe) {
		if (requestedCe <= 0.0) {
			return false;
		}

		// The gap is clamped at zero, so CE already at or above its maximum produces no exchange
		// instead of a negative amount.
		double ceGap = Math.max(cap.PlayerCursePowerMAX - cap.PlayerCursePower, 0.0);
		double missingCe = Math.min(requestedCe, ceGap);
		if (missingCe <= 0.0) {
			return false;
		}

		double availableHealth = Math.max(player.m_21223_() - BLOOD_EXCHANGE_MIN_HEALTH, 0.0);
		// Worked example: max 1000, current 900 and health 5 give a gap of 100 and 4 spare health,
		// so 40 CE is granted and health drops to exactly 1.
		double exchangeableCe = Math.min(missingCe, availableHealth / BLOOD_EXCHANGE_HP_PER_CE);
		if (exchangeableCe <= 0.0) {
			return false;
		}

		cap.PlayerCursePower += exchangeableCe;
		// The outer max keeps health at the floor even if floating-point rounding pushes the
		// subtraction slightly below it.
		player.m_21153_((float) Math.max(BLOOD_EXCHANGE_MIN_HEALTH,
				player.m_21223_() - (exchangeableCe * BLOOD_EXCHANGE_HP_PER_CE)));
		cap.syncPlayerVariables(player);
		return true;
	}

	/**
	 * Gate for auto RCT. It refuses while a cursed technique or RCT effect is running, or when the
	 * Former value is under 150 or CE is under 10. Otherwise it allows RCT if the player has
	 * either RCT advancement or the Sukuna effect.
	 */
	private static boolean canUseRCT(ServerPlayer player) {
		if (player.m_21023_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get()))
			return false;
		if (player.m_21023_(JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get()))
			return false;

		Optional<JujutsucraftModVariables.PlayerVariables> capOpt = player
				.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).resolve();
		if (capOpt.isEmpty())
			return false;
		JujutsucraftModVariables.PlayerVariables cap = capOpt.get();

		if (cap.PlayerCursePowerFormer < 150 || cap.PlayerCursePower < 10)
			return false;

		// Advancements are looked up by id on each call, and one that is not found is treated as
		// not earned.
		ServerAdvancementManager advManager = player.f_8924_.m_129889_();

		Advancement rct2 = advManager.m_136041_(new ResourceLocation("jujutsucraft", "reverse_cursed_technique_2"));
		if (rct2 != null && player.m_8960_().m_135996_(rct2).m_8193_())
			return true;

		if (player.m_21023_(JujutsucraftModMobEffects.SUKUNA_EFFECT.get()))
			return true;

		Advancement rct1 = advManager.m_136041_(new ResourceLocation("jujutsucraft", "reverse_cursed_technique_1"));
		if (rct1 != null && player.m_8960_().m_135996_(rct1).m_8193_())
			return true;

		return false;
	}

	/**
	 * Keeps Maximum Domain alive only while it is unlocked, cast, before its end tick and backed
	 * by a simple domain; any failed check deactivates it. A live domain reapplies the
	 * falling-blossom effect every tick.
	 */
	private static void handleMaximumDomain(ServerPlayer player, CompoundTag data) {
		if (!MaximumDomainUtil.hasMaximumDomainUnlocked(player)) {
			MaximumDomainUtil.deactivateMaximumDomain(player);
			return;
		}

		if (!MaximumDomainUtil.isMaximumDomainCastActive(player)) {
			return;
		}

		// An end tick of zero or less means no time limit; once world game time reaches the end
		// tick, the simple domain effect is removed along with the Maximum Domain.
		long endTick = data.m_128454_("HyperKaisenMaximumDomainEndTick");
		if (endTick > 0L && player.m_9236_().m_46467_() >= endTick) {
			player.m_21195_(JujutsucraftModMobEffects.SIMPLE_DOMAIN.get());
			MaximumDomainUtil.deactivateMaximumDomain(player);
			return;
		}

		if (!MaximumDomainUtil.hasActiveSimpleDomain(player)) {
			MaximumDomainUtil.deactivateMaximumDomain(player);
			return;
		}

		MobEffectInstance simpleDomainEffect = player.m_21124_(JujutsucraftModMobEffects.SIMPLE_DOMAIN.get());
		// Falling blossom copies the simple domain's amplifier, floored at zero, so a stronger
		// simple domain gives a stronger effect.
		int amplifier = simpleDomainEffect != null ? Math.max(0, simpleDomainEffect.m_19564_()) : 0;
		player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.FALLING_BLOSSOM_EMOTION.get(),
				MaximumDomainUtil.AUTO_FALLING_BLOSSOM_DURATION, amplifier, false, true, true));

		// Both flags are rewritten on every active tick, so they stay set as long as the checks
		// above pass.
		data.m_128379_("HyperKaisenMaximumDomainActive", true);
		data.m_128379_("HyperKaisenMaximumDomainAutoFallingBlossom", true);
	}

	// Fragilidade: Jogador recebe 15% mais dano quando Vow 4 está ativo
	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		// The gamerule is enforced through normalization, which clears the Vow 4 flag at each tick
		// start when binding vows are disabled. For example, 10 damage becomes 11.5.
		if (event.getEntity() instanceof ServerPlayer player) {
			if (player.getPersistentData().m_128471_("HyperKaisenVow4Active")) {
				event.setAmount(event.getAmount() * 1.15f);
			}
		}
	}

	/**
	 * Login normalizes first, so flags saved under old gamerules are corrected before the first
	 * sync; the sync is sent whether or not anything changed.
	 */
	@SubscribeEvent
	public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			normalizePlayerState(player, player.getPersistentData());
			// Envia os dados atuais para o cliente no momento do login
			ModPackets.syncToClient(player);
		}
	}

	/**
	 * Respawn repeats the login normalization and sync for the respawned player entity.
	 */
	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			normalizePlayerState(player, player.getPersistentData());
			ModPackets.syncToClient(player);
		}
	}
}
