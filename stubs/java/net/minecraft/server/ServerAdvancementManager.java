// Stand-in for Minecraft's ServerAdvancementManager: reads data/<ns>/advancements/<path>.json from the classpath.
package net.minecraft.server;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
	private final Map<ResourceLocation, Advancement> loaded = new HashMap<>();

	/** The advancement with this id, or null when no data file defines it. */
	public Advancement m_136041_(ResourceLocation id) {
		// Each file is read on first lookup here, whereas Minecraft loads all advancements from
		// data packs at reload.
		return loaded.computeIfAbsent(id, key -> {
			String path = "data/" + key.namespace() + "/advancements/" + key.path() + ".json";
			InputStream in = getClass().getClassLoader().getResourceAsStream(path);
			if (in == null)
				return null;
			var json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			String title = json.has("display") ? json.getAsJsonObject("display").get("title").getAsString() : key.toString();
			return new Advancement(key, title, new ArrayList<>(json.getAsJsonObject("criteria").keySet()));
		});
	}
}
