// Stand-in for Forge's mod loader: scans the classpath folders for @Mod and @Mod.EventBusSubscriber classes
// (with ASM, without loading them), constructs each mod with its mod event bus, registers the subscribers on
// their bus and fires registration and key mapping registration. Mods load once per JVM.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
	private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
	private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
	private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();

	private ModLoader() {
	}

	public static List<String> getModIds() {
		return List.copyOf(MOD_BUSES.keySet());
	}

	public static synchronized void load() {
		if (!MOD_BUSES.isEmpty())
			return;
		MobEffects.f_19596_.getClass(); // vanilla registries first
		List<ClassNode> classes = scan();
		for (ClassNode node : classes) {
			AnnotationNode mod = annotation(node, MOD);
			if (mod == null)
				continue;
			IEventBus bus = new EventBus();
			MOD_BUSES.put((String) value(mod, "value"), bus);
			FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(bus));
			try {
				load(node).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Cannot construct mod " + node.name, e);
			}
		}
		FMLJavaModLoadingContext.set(null);
		for (ClassNode node : classes) {
			AnnotationNode subscriber = annotation(node, SUBSCRIBER);
			if (subscriber == null)
				continue;
			String modId = (String) value(subscriber, "modid");
			// ASM gives an enum annotation value as a descriptor and constant name, so bus[1] is
			// FORGE or MOD. The Dist sides in value are never read, so unlike Forge a client-only
			// subscriber is registered here too.
			String[] bus = (String[]) value(subscriber, "bus");
			(bus != null && bus[1].equals("MOD") ? MOD_BUSES.get(modId) : MinecraftForge.EVENT_BUS).register(load(node));
		}
		// Only these three registries get a RegisterEvent, where Forge posts one for every
		// registry.
		for (var registry : List.of(Registries.ITEM, Registries.MOB_EFFECT, Registries.f_279569_))
			MOD_BUSES.values().forEach(bus -> bus.post(new RegisterEvent(registry)));
		MOD_BUSES.values().forEach(bus -> bus.post(new RegisterKeyMappingsEvent()));
		Language.load(MOD_BUSES.keySet());
	}

	private static Object value(AnnotationNode annotation, String name) {
		for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2)
			if (annotation.values.get(i).equals(name))
				return annotation.values.get(i + 1);
		return null;
	}

	private static AnnotationNode annotation(ClassNode node, String descriptor) {
		return node.visibleAnnotations == null ? null
				: node.visibleAnnotations.stream().filter(a -> a.desc.equals(descriptor)).findFirst().orElse(null);
	}

	private static Class<?> load(ClassNode node) {
		try {
			return Class.forName(node.name.replace('/', '.'));
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Every class in the classpath folders, sorted by name. */
	private static List<ClassNode> scan() {
		List<ClassNode> classes = new ArrayList<>();
		try {
			for (URL root : Collections.list(ModLoader.class.getClassLoader().getResources(""))) {
				if (!root.getProtocol().equals("file"))
					continue;
				try (Stream<Path> files = Files.walk(Path.of(root.toURI()))) {
					for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class")).sorted()::iterator) {
						try (InputStream in = Files.newInputStream(file)) {
							ClassNode node = new ClassNode();
							new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
							classes.add(node);
						}
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return classes;
	}
}
