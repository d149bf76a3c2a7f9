/*
 * Bootstraps the addon: the constructor hooks this instance onto the Forge event bus, attaches the
 * item and creative-tab registries to the mod event bus, and sets up packets and game rules. A
 * single network channel carries every message, and addNetworkMessage gives each one the next
 * numeric id as it is registered. Commands are added whenever Forge raises the
 * command-registration event.
 */
package net.mcreator.hyperkaisenaddon;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.mcreator.hyperkaisenaddon.command.GetBlackFlashCommand;
import net.mcreator.hyperkaisenaddon.command.LockTechniqueCommand;
import net.mcreator.hyperkaisenaddon.command.SetBlackFlashCommand;
import net.mcreator.hyperkaisenaddon.command.SetCECommand;
import net.mcreator.hyperkaisenaddon.command.SetDamageMultCommand;
import net.mcreator.hyperkaisenaddon.init.ModItems;
import net.mcreator.hyperkaisenaddon.init.ModTabs;
import net.mcreator.hyperkaisenaddon.network.ModPackets;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("hyperkaisenaddon")
public class HyperkaisenaddonMod {
	public static final Logger LOGGER = LogManager.getLogger(HyperkaisenaddonMod.class);
	public static final String MODID = "hyperkaisenaddon";

	public HyperkaisenaddonMod() {
		// Registering the instance rather than the class is what lets the non-static
		// registerCommands handler receive events.
		MinecraftForge.EVENT_BUS.register(this);
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		ModItems.REGISTRY.register(bus);
		ModTabs.REGISTRY.register(bus);
		ModPackets.register();
		ModGameRules.register();
	}

	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Client and server each accept only the exact string "1", so a peer with any other protocol
	 * string is refused by the channel.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID),
			() -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Next free message id, starting at 0 and shared by every registration.
	 */
	private static int messageID = 0;

	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder,
			Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		// SimpleChannel matches messages by id, so both sides must register the same types in the
		// same order; the counter is bumped after each call, giving 0, 1, 2 and so on.
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}

	@SubscribeEvent
	public void registerCommands(RegisterCommandsEvent event) {
		SetCECommand.register(event.getDispatcher());
		SetBlackFlashCommand.register(event.getDispatcher());
		GetBlackFlashCommand.register(event.getDispatcher());
		SetDamageMultCommand.register(event.getDispatcher());
		LockTechniqueCommand.register(event.getDispatcher());
	}
}
