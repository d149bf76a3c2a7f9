// Stand-in for JujutsuCraft's variables: each player's cursed energy and technique (a capability attached to
// every player; sync copies the server values to the local client's player) and the per-level map variables.
package net.mcreator.jujutsucraft.network;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "jujutsucraft")
public class JujutsucraftModVariables {
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = new Capability<>("jujutsucraft:player_variables");

	@SubscribeEvent
	public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		if (event.getObject() instanceof Player)
			event.addCapability(PLAYER_VARIABLES_CAPABILITY, new PlayerVariables());
	}

	public static class PlayerVariables {
		public double PlayerCursePower = 1000;
		public double PlayerCursePowerMAX = 1000;
		public double PlayerCursePowerFormer = 1000;
		public double PlayerCurseTechnique = 0;
		public double PlayerCurseTechnique2 = 0;
		public double PlayerSelectCurseTechnique = 0;

		public void syncPlayerVariables(Entity entity) {
			Minecraft minecraft = Minecraft.m_91087_();
			// Unlike Forge, where the server's values reach the client as a network packet, this
			// stub copies them straight into the local player's capability, and only when the
			// entity is the integrated server's player.
			if (minecraft.f_91074_ == null || minecraft.getServerPlayer() != entity)
				return;
			minecraft.f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY).ifPresent(client -> {
				client.PlayerCursePower = PlayerCursePower;
				client.PlayerCursePowerMAX = PlayerCursePowerMAX;
				client.PlayerCursePowerFormer = PlayerCursePowerFormer;
				client.PlayerCurseTechnique = PlayerCurseTechnique;
				client.PlayerCurseTechnique2 = PlayerCurseTechnique2;
				client.PlayerSelectCurseTechnique = PlayerSelectCurseTechnique;
			});
		}
	}

	public static class MapVariables {
		private static final Map<LevelAccessor, MapVariables> BY_LEVEL = new WeakHashMap<>();
		public double DomainExpansionRadius = 16;

		public static MapVariables get(LevelAccessor world) {
			return BY_LEVEL.computeIfAbsent(world, w -> new MapVariables());
		}
	}
}
