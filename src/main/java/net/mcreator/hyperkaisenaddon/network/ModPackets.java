/*
 * Carries player actions to the server and player state back. ActionC2SPacket holds one int action
 * id. Its handler applies that action to the sender's persistent data on the server work queue,
 * then calls syncToClient. syncToClient packs thirteen values (eleven persistent-data entries plus
 * two game rules) into a SyncS2CPacket sent only to that player, and that packet's handler copies
 * them into AddonClientData. The vow and blood-exchange actions allow only one of them on at a
 * time. The three technique selections need a pending changer entry and then consume a changer
 * item through the helpers below.
 */
package net.mcreator.hyperkaisenaddon.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.hyperkaisenaddon.HyperkaisenaddonMod;
import net.mcreator.hyperkaisenaddon.ModGameRules;
import net.mcreator.hyperkaisenaddon.client.AddonClientData;
import net.mcreator.hyperkaisenaddon.init.ModItems;
import net.mcreator.hyperkaisenaddon.util.InsectTechniqueUtil;
import net.mcreator.hyperkaisenaddon.util.MouseTechniqueUtil;
import net.mcreator.hyperkaisenaddon.util.UtahimeTechniqueUtil;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class ModPackets {

	// ── NBT KEY'ler ──
	public static final String KEY_AUTO_RCT = "HyperKaisenAutoRCT";
	/**
	 * This is set back to false whenever auto RCT is toggled off.
	 */
	public static final String KEY_AUTO_RCT_ACTIVATED = "HyperKaisenAutoRCTActive";
	public static final String KEY_VOW1_ACTIVE = "HyperKaisenVow1Active";
	public static final String KEY_VOW2_ACTIVE = "HyperKaisenVow2Active";
	/**
	 * Activating vow 2 sets this to 600, and deactivation is refused while it is above zero.
	 */
	public static final String KEY_VOW2_TIMER = "HyperKaisenVow2Timer";
	/**
	 * Deactivating vow 2 sets this to 3600, and activation is refused while it is above zero.
	 */
	public static final String KEY_VOW2_COOLDOWN = "HyperKaisenVow2Cooldown";
	public static final String KEY_VOW3_ACTIVE = "HyperKaisenVow3Active";
	public static final String KEY_VOW3_TIMER = "HyperKaisenVow3Timer";
	/**
	 * Both lock mixins read this same key, so a positive value here blocks technique changes and
	 * switches. This class only reads it.
	 */
	public static final String KEY_VOW3_LOCK_TIMER = "HyperKaisenVow3LockTimer";
	public static final String KEY_VOW3_COOLDOWN = "HyperKaisenVow3Cooldown";
	public static final String KEY_VOW4_ACTIVE = "HyperKaisenVow4Active";
	public static final String KEY_BLOOD_EXCHANGE_ACTIVE = "HyperKaisenBloodExchangeActive";
	public static final String KEY_BLOOD_EXCHANGE_LAST_CE = "HyperKaisenBloodExchangeLastCE";
	/**
	 * The id is fixed so the vow 2 modifier can be found and removed again, both before it is
	 * re-added and on deactivation.
	 */
	public static final UUID VOW2_HP_UUID = UUID.fromString("d4e7c3a1-8b2f-4e6d-9a1c-3f5e7d9b2a4c");

	// ── ACTION TYPES ──
	public static final int ACTION_TOGGLE_AUTO_RCT = 0;
	/**
	 * These ids go over the network as plain ints, so client and server must agree on them. An id
	 * that matches no case changes nothing but still triggers a sync.
	 */
	public static final int ACTION_TOGGLE_VOW1 = 1;
	public static final int ACTION_ACTIVATE_VOW2 = 2;
	public static final int ACTION_DEACTIVATE_VOW2 = 3;
	public static final int ACTION_ACTIVATE_VOW3 = 4;
	public static final int ACTION_TOGGLE_VOW4 = 5;
	public static final int ACTION_TOGGLE_BLOOD_EXCHANGE = 6;
	public static final int ACTION_REQUEST_SYNC = 7;
	public static final int ACTION_SELECT_UTAHIME = 8;
	public static final int ACTION_SELECT_INSECT = 9;
	public static final int ACTION_SELECT_MOUSE = 10;

	/**
	 * Each message is registered as an encode, decode and handle triple.
	 */
	public static void register() {
		HyperkaisenaddonMod.addNetworkMessage(ActionC2SPacket.class, ActionC2SPacket::encode, ActionC2SPacket::decode,
				ActionC2SPacket::handle);
		HyperkaisenaddonMod.addNetworkMessage(SyncS2CPacket.class, SyncS2CPacket::encode, SyncS2CPacket::decode,
				SyncS2CPacket::handle);

	}

	/**
	 * Sends to this one player only. The two rule values are read fresh from the player's level
	 * each time rather than stored.
	 */
	public static void syncToClient(ServerPlayer player) {
		CompoundTag data = player.getPersistentData();
		boolean rctRule = player.m_9236_().m_46469_().m_46207_(ModGameRules.HYPER_RCT);
		boolean vowRule = player.m_9236_().m_46469_()
				.m_46207_(ModGameRules.HYPER_BINDING_VOW);

		SyncS2CPacket pkt = new SyncS2CPacket(data.m_128471_(KEY_AUTO_RCT), data.m_128471_(KEY_VOW1_ACTIVE),
				data.m_128471_(KEY_VOW2_ACTIVE), data.m_128451_(KEY_VOW2_TIMER), data.m_128451_(KEY_VOW2_COOLDOWN),
				data.m_128471_(KEY_VOW3_ACTIVE), data.m_128451_(KEY_VOW3_TIMER), data.m_128451_(KEY_VOW3_LOCK_TIMER),
				data.m_128451_(KEY_VOW3_COOLDOWN), data.m_128471_(KEY_VOW4_ACTIVE),
				data.m_128471_(KEY_BLOOD_EXCHANGE_ACTIVE), rctRule, vowRule);

		HyperkaisenaddonMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), pkt);
	}

	/**
	 * If nothing actually changed, or if player.m_150110_().f_35937_ is true, the pending entry is
	 * only cleared and no item is taken.
	 */
	private static void consumePendingTechniqueChanger(ServerPlayer player, boolean changedTechnique) {
		CompoundTag data = player.getPersistentData();
		if (!data.m_128471_("HyperKaisenTechniqueChangerPending"))
			return;

		if (!changedTechnique || player.m_150110_().f_35937_) {
			clearPendingTechniqueChanger(data);
			return;
		}

		long expiry = data.m_128454_("HyperKaisenTechniqueChangerExpiry");
		// An expiry of 0 means no deadline. Example: with expiry 1000 and a level reading of 1001,
		// the request counts as expired, so both consume branches are skipped and only the clear
		// runs.
		boolean expired = expiry > 0 && player.m_9236_().m_46467_() > expiry;
		// The hand recorded when the changer was used is tried first, then the main inventory and
		// the off hand; if none holds one, the pending state is still cleared, so the change stays
		// done without a charge.
		if (!expired && consumeTechniqueChangerFromStoredHand(player, data)) {
			playTechniqueChangeEffects(player);
			clearPendingTechniqueChanger(data);
		} else if (!expired && consumeTechniqueChangerFromInventory(player)) {
			playTechniqueChangeEffects(player);
			clearPendingTechniqueChanger(data);
		} else {
			clearPendingTechniqueChanger(data);
		}
	}

	/**
	 * Gates every technique selection. It also clears an expired request as a side effect, so that
	 * request is gone even though no selection follows. When f_35937_ is true it returns true
	 * without checking for an item.
	 */
	private static boolean hasTechniqueChangerAvailable(ServerPlayer player) {
		CompoundTag data = player.getPersistentData();
		if (!data.m_128471_("HyperKaisenTechniqueChangerPending"))
			return false;
		long expiry = data.m_128454_("HyperKaisenTechniqueChangerExpiry");
		if (expiry > 0 && player.m_9236_().m_46467_() > expiry) {
			clearPendingTechniqueChanger(data);
			return false;
		}
		if (player.m_150110_().f_35937_)
			return true;
		Item changer = ModItems.CURSED_TECHNIQUE_CHANGER.get();
		// The hands are checked first, and then each stack in the f_35974_ list.
		if (player.m_21120_(InteractionHand.MAIN_HAND).m_150930_(changer)
				|| player.m_21120_(InteractionHand.OFF_HAND).m_150930_(changer))
			return true;
		for (ItemStack stack : player.m_150109_().f_35974_) {
			if (stack.m_150930_(changer))
				return true;
		}
		return false;
	}

	private static boolean consumeTechniqueChangerFromStoredHand(ServerPlayer player, CompoundTag data) {
		String handName = data.m_128461_("HyperKaisenTechniqueChangerHand");
		// Only the exact string "OFF_HAND" selects the off hand. Any other value, including an
		// absent entry, falls back to the main hand.
		InteractionHand hand = "OFF_HAND".equals(handName) ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
		ItemStack stack = player.m_21120_(hand);
		if (stack.m_150930_(ModItems.CURSED_TECHNIQUE_CHANGER.get())) {
			// m_41774_(1) is called on only the first matching stack, and success is reported at
			// once.
			stack.m_41774_(1);
			return true;
		}
		return false;
	}

	private static boolean consumeTechniqueChangerFromInventory(ServerPlayer player) {
		// The f_35974_ list is searched before the off hand, so a changer found there is used
		// first.
		for (ItemStack stack : player.m_150109_().f_35974_) {
			if (stack.m_150930_(ModItems.CURSED_TECHNIQUE_CHANGER.get())) {
				stack.m_41774_(1);
				return true;
			}
		}
		ItemStack offHand = player.m_21120_(InteractionHand.OFF_HAND);
		if (offHand.m_150930_(ModItems.CURSED_TECHNIQUE_CHANGER.get())) {
			offHand.m_41774_(1);
			return true;
		}
		return false;
	}

	/**
	 * All three entries are removed together, so a later request cannot pick up a stale hand or
	 * expiry.
	 */
	private static void clearPendingTechniqueChanger(CompoundTag data) {
		data.m_128473_("HyperKaisenTechniqueChangerPending");
		data.m_128473_("HyperKaisenTechniqueChangerHand");
		data.m_128473_("HyperKaisenTechniqueChangerExpiry");
	}

	private static double getCurrentTechnique(ServerPlayer player) {
		// Returns -1.0 when the capability is absent, so the selection actions then treat any
		// target as a change.
		return player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY)
				.map(playerVars -> playerVars.PlayerCurseTechnique)
				.orElse(-1.0);
	}

	private static void playTechniqueChangeEffects(ServerPlayer player) {
		if (player.m_9236_() instanceof ServerLevel serverLevel) {
			// Plays two particle bursts, at 1.0 and 1.1 above the player's position. They are only
			// spawned when the level is a ServerLevel, while the sound call runs either way.
			serverLevel.m_8767_(ParticleTypes.f_123745_, player.m_20185_(),
					player.m_20186_() + 1.0, player.m_20189_(), 24, 0.35, 0.5, 0.35, 0.02);
			serverLevel.m_8767_(ParticleTypes.f_123809_, player.m_20185_(),
					player.m_20186_() + 1.1, player.m_20189_(), 18, 0.4, 0.6, 0.4, 0.05);
		}
		player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11887_, SoundSource.PLAYERS,
				0.9f, 0.85f);
	}

	/**
	 * currentKey is left out so that a vow being toggled does not block itself. Example: with vow
	 * 1 on, activating vow 4 finds KEY_VOW1_ACTIVE set and is refused.
	 */
	private static boolean hasAnotherActiveVow(CompoundTag data, String currentKey) {
		return isDifferentActive(data, KEY_VOW1_ACTIVE, currentKey) || isDifferentActive(data, KEY_VOW2_ACTIVE, currentKey)
				|| isDifferentActive(data, KEY_VOW3_ACTIVE, currentKey) || isDifferentActive(data, KEY_VOW4_ACTIVE, currentKey)
				|| isDifferentActive(data, KEY_BLOOD_EXCHANGE_ACTIVE, currentKey);
	}

	private static boolean isDifferentActive(CompoundTag data, String key, String currentKey) {
		return !key.equals(currentKey) && data.m_128471_(key);
	}

	public static class ActionC2SPacket {
		private final int action;

		public ActionC2SPacket(int action) {
			this.action = action;
		}

		public static void encode(ActionC2SPacket msg, FriendlyByteBuf buf) {
			buf.writeInt(msg.action);
		}

		public static ActionC2SPacket decode(FriendlyByteBuf buf) {
			return new ActionC2SPacket(buf.readInt());
		}

		/**
		 * The work is queued rather than run on the network thread. A null sender ends it before
		 * any sync.
		 */
		public static void handle(ActionC2SPacket msg, Supplier<NetworkEvent.Context> ctx) {
			ctx.get().enqueueWork(() -> {
				ServerPlayer player = ctx.get().getSender();
				if (player == null)
					return;
				CompoundTag data = player.getPersistentData();

				// A break inside an arrow case leaves only the switch, so refused actions still
				// reach the sync below.
				switch (msg.action) {
				case ACTION_TOGGLE_AUTO_RCT -> {
					// Toggling needs the HYPER_RCT rule in both directions, so with the rule off,
					// auto RCT cannot be switched off here either.
					if (!player.m_9236_().m_46469_().m_46207_(ModGameRules.HYPER_RCT))
						break;
					boolean newState = !data.m_128471_(KEY_AUTO_RCT);
					data.m_128379_(KEY_AUTO_RCT, newState);
					if (!newState)
						data.m_128379_(KEY_AUTO_RCT_ACTIVATED, false);
				}
				case ACTION_TOGGLE_VOW1 -> {
					if (!player.m_9236_().m_46469_().m_46207_(ModGameRules.HYPER_BINDING_VOW))
						break;
					// Turning a vow off always succeeds once the rule check passes. Turning it on
					// needs every other vow to be off.
					if (data.m_128471_(KEY_VOW1_ACTIVE)) {
						data.m_128379_(KEY_VOW1_ACTIVE, false);
					} else if (!hasAnotherActiveVow(data, KEY_VOW1_ACTIVE)) {
						data.m_128379_(KEY_VOW1_ACTIVE, true);
					}
				}
				case ACTION_ACTIVATE_VOW2 -> {
					if (!player.m_9236_().m_46469_().m_46207_(ModGameRules.HYPER_BINDING_VOW))
						break;
					if (data.m_128471_(KEY_VOW2_ACTIVE) || data.m_128451_(KEY_VOW2_COOLDOWN) > 0)
						break;
					if (hasAnotherActiveVow(data, KEY_VOW2_ACTIVE))
						break;
					data.m_128379_(KEY_VOW2_ACTIVE, true);
					data.m_128405_(KEY_VOW2_TIMER, 600);
					AttributeInstance attr = player.m_21051_(Attributes.f_22276_);
					if (attr != null) {
						// Any modifier with this id is removed before adding, so at most one copy
						// is attached. MULTIPLY_TOTAL with -0.5 scales the total by 0.5, for
						// example 20 to 10.
						attr.m_22120_(VOW2_HP_UUID);
						attr.m_22125_(new AttributeModifier(VOW2_HP_UUID, "hyperkaisen_vow2", -0.5,
								AttributeModifier.Operation.MULTIPLY_TOTAL));
						// If the m_21223_() value now exceeds the lowered m_21233_() value, it is
						// pulled down to match.
						if (player.m_21223_() > player.m_21233_())
							player.m_21153_(player.m_21233_());
					}
				}
				case ACTION_DEACTIVATE_VOW2 -> {
					// This case has no game-rule check, so vow 2 can end even with the rule off.
					// It ends only once its timer has reached zero.
					if (!data.m_128471_(KEY_VOW2_ACTIVE) || data.m_128451_(KEY_VOW2_TIMER) > 0)
						break;
					data.m_128379_(KEY_VOW2_ACTIVE, false);
					data.m_128405_(KEY_VOW2_COOLDOWN, 3600);
					AttributeInstance attr = player.m_21051_(Attributes.f_22276_);
					if (attr != null)
						attr.m_22120_(VOW2_HP_UUID);
				}
				case ACTION_ACTIVATE_VOW3 -> {
					if (!player.m_9236_().m_46469_().m_46207_(ModGameRules.HYPER_BINDING_VOW))
						break;
					// Vow 3 is refused while it is active, while its lock timer runs, or while it
					// is cooling down.
					if (data.m_128471_(KEY_VOW3_ACTIVE) || data.m_128451_(KEY_VOW3_LOCK_TIMER) > 0
							|| data.m_128451_(KEY_VOW3_COOLDOWN) > 0)
						break;
					if (hasAnotherActiveVow(data, KEY_VOW3_ACTIVE))
						break;
					data.m_128379_(KEY_VOW3_ACTIVE, true);
					// Only the active flag and timer are set here. The lock timer and cooldown are
					// not touched by this class.
					data.m_128405_(KEY_VOW3_TIMER, 600);
				}
				case ACTION_TOGGLE_VOW4 -> {
					if (!player.m_9236_().m_46469_().m_46207_(ModGameRules.HYPER_BINDING_VOW))
						break;
					if (data.m_128471_(KEY_VOW4_ACTIVE)) {
						data.m_128379_(KEY_VOW4_ACTIVE, false);
					} else if (!hasAnotherActiveVow(data, KEY_VOW4_ACTIVE)) {
						data.m_128379_(KEY_VOW4_ACTIVE, true);
					}
				}
				case ACTION_TOGGLE_BLOOD_EXCHANGE -> {
					if (!player.m_9236_().m_46469_().m_46207_(ModGameRules.HYPER_BINDING_VOW))
						break;
					if (data.m_128471_(KEY_BLOOD_EXCHANGE_ACTIVE)) {
						data.m_128379_(KEY_BLOOD_EXCHANGE_ACTIVE, false);
					} else if (!hasAnotherActiveVow(data, KEY_BLOOD_EXCHANGE_ACTIVE)) {
						data.m_128379_(KEY_BLOOD_EXCHANGE_ACTIVE, true);
					}
				}
				case ACTION_SELECT_UTAHIME -> {
					if (!hasTechniqueChangerAvailable(player))
						break;
					// changed is computed before selecting, because afterwards the current
					// technique would already match the target. Example: already on 100, changed
					// is false, so the pending entry is cleared and no item is used.
					boolean changed = getCurrentTechnique(player) != UtahimeTechniqueUtil.TECHNIQUE_NUMBER;
					UtahimeTechniqueUtil.selectUtahime(player);
					consumePendingTechniqueChanger(player, changed);
				}
				case ACTION_SELECT_INSECT -> {
					if (!hasTechniqueChangerAvailable(player))
						break;
					boolean changed = getCurrentTechnique(player) != InsectTechniqueUtil.TECHNIQUE_NUMBER;
					InsectTechniqueUtil.selectInsect(player);
					consumePendingTechniqueChanger(player, changed);
				}
				case ACTION_SELECT_MOUSE -> {
					if (!hasTechniqueChangerAvailable(player))
						break;
					boolean changed = getCurrentTechnique(player) != MouseTechniqueUtil.TECHNIQUE_NUMBER;
					MouseTechniqueUtil.selectMouse(player);
					consumePendingTechniqueChanger(player, changed);
				}
				}
				// Runs after every action except a null sender, so the client sees the result even
				// when the action was refused.
				syncToClient(player);
			});
			ctx.get().setPacketHandled(true);
		}
	}

	/**
	 * Holds a snapshot of the values syncToClient reads, passed in that same order.
	 */
	public static class SyncS2CPacket {
		private final boolean autoRCT, vow1Active, vow2Active, vow3Active;
		private final int vow2Timer, vow2Cooldown, vow3Timer, vow3LockTimer, vow3Cooldown;
		private final boolean vow4Active, bloodExchangeActive;
		private final boolean ruleRCT, ruleVow;

		public SyncS2CPacket(boolean autoRCT, boolean vow1Active, boolean vow2Active, int vow2Timer, int vow2Cooldown,
				boolean vow3Active, int vow3Timer, int vow3LockTimer, int vow3Cooldown, boolean vow4Active,
				boolean bloodExchangeActive, boolean ruleRCT, boolean ruleVow) {
			this.autoRCT = autoRCT;
			this.vow1Active = vow1Active;
			this.vow2Active = vow2Active;
			this.vow2Timer = vow2Timer;
			this.vow2Cooldown = vow2Cooldown;
			this.vow3Active = vow3Active;
			this.vow3Timer = vow3Timer;
			this.vow3LockTimer = vow3LockTimer;
			this.vow3Cooldown = vow3Cooldown;
			this.vow4Active = vow4Active;
			this.bloodExchangeActive = bloodExchangeActive;
			this.ruleRCT = ruleRCT;
			this.ruleVow = ruleVow;
		}

		/**
		 * Field order on the wire must match decode exactly: 13 values, with the five timers
		 * written as ints and the rest as booleans.
		 */
		public static void encode(SyncS2CPacket msg, FriendlyByteBuf buf) {
			buf.writeBoolean(msg.autoRCT);
			buf.writeBoolean(msg.vow1Active);
			buf.writeBoolean(msg.vow2Active);
			buf.writeInt(msg.vow2Timer);
			buf.writeInt(msg.vow2Cooldown);
			buf.writeBoolean(msg.vow3Active);
			buf.writeInt(msg.vow3Timer);
			buf.writeInt(msg.vow3LockTimer);
			buf.writeInt(msg.vow3Cooldown);
			buf.writeBoolean(msg.vow4Active);
			buf.writeBoolean(msg.bloodExchangeActive);
			buf.writeBoolean(msg.ruleRCT);
			buf.writeBoolean(msg.ruleVow);
		}

		public static SyncS2CPacket decode(FriendlyByteBuf buf) {
			// Java evaluates the arguments left to right, so the reads follow the constructor's
			// parameter order, which mirrors encode.
			return new SyncS2CPacket(buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readInt(),
					buf.readInt(), buf.readBoolean(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readBoolean(),
					buf.readBoolean(), buf.readBoolean(), buf.readBoolean());
		}

		public static void handle(SyncS2CPacket msg, Supplier<NetworkEvent.Context> ctx) {
			ctx.get().enqueueWork(() -> {
				// Client-side values are overwritten wholesale on each sync, with no merging with
				// earlier state.
				AddonClientData.autoRCT = msg.autoRCT;
				AddonClientData.vow1Active = msg.vow1Active;
				AddonClientData.vow2Active = msg.vow2Active;
				AddonClientData.vow2Timer = msg.vow2Timer;
				AddonClientData.vow2Cooldown = msg.vow2Cooldown;
				AddonClientData.vow3Active = msg.vow3Active;
				AddonClientData.vow3Timer = msg.vow3Timer;
				AddonClientData.vow3LockTimer = msg.vow3LockTimer;
				AddonClientData.vow3Cooldown = msg.vow3Cooldown;
				AddonClientData.vow4Active = msg.vow4Active;
				AddonClientData.bloodExchangeActive = msg.bloodExchangeActive;
				AddonClientData.ruleRCT = msg.ruleRCT;
				AddonClientData.ruleBindingVow = msg.ruleVow;
			});
			ctx.get().setPacketHandled(true);
		}
	}

}
