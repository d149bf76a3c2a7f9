// Stand-in for Minecraft's Language: en_us lang entries of the loaded mods; an unknown key reads as itself.
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

public class Language {
	private static Language instance = new Language();
	private final Map<String, String> entries = new HashMap<>();

	public static Language getInstance() {
		return instance;
	}

	/** Reads assets/<mod id>/lang/en_us.json of each mod from the classpath. */
	public static void load(Iterable<String> modIds) {
		Language language = new Language();
		for (String modId : modIds) {
			InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json");
			if (in == null)
				continue;
			JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
					.forEach(e -> language.entries.put(e.getKey(), e.getValue().getAsString()));
		}
		instance = language;
	}

	public String getOrDefault(String key) {
		return entries.getOrDefault(key, key);
	}
}
