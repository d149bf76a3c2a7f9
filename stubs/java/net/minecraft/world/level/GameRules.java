// Stand-in for Minecraft's GameRules: rule types in a static table, and one value of each per server.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class GameRules {
	private static final Map<String, Key<?>> RULES = new LinkedHashMap<>();
	private final Map<Key<?>, Value> values = new LinkedHashMap<>();

	public GameRules() {
		RULES.values().forEach(key -> values.put(key, key.type.factory.get()));
	}

	public static <T extends Value> Key<T> m_46189_(String name, Category category, Type<T> type) {
		Key<T> key = new Key<>(name, category, type);
		if (RULES.putIfAbsent(name, key) != null)
			throw new IllegalStateException("Duplicate game rule registration for " + name);
		return key;
	}

	public static Iterable<String> names() {
		return RULES.keySet();
	}

	/** The value of the rule with this name, or null when no such rule is registered. */
	public Value getRule(String name) {
		return values.get(RULES.get(name));
	}

	public boolean m_46207_(Key<BooleanValue> key) {
		return ((BooleanValue) values.get(key)).value;
	}

	public int m_46215_(Key<IntegerValue> key) {
		return ((IntegerValue) values.get(key)).value;
	}

	public enum Category {
		PLAYER
	}

	public record Key<T extends Value>(String name, Category category, Type<T> type) {
	}

	public record Type<T extends Value>(Supplier<T> factory) {
	}

	public abstract static class Value {
		/** Sets the rule from command text; false when the text is not a value of this rule's kind. */
		public abstract boolean set(String text);
	}

	public static class BooleanValue extends Value {
		private boolean value;

		public static Type<BooleanValue> m_46250_(boolean defaultValue) {
			return new Type<>(() -> {
				BooleanValue v = new BooleanValue();
				v.value = defaultValue;
				return v;
			});
		}

		@Override
		public boolean set(String text) {
			if (!text.equals("true") && !text.equals("false"))
				return false;
			value = Boolean.parseBoolean(text);
			return true;
		}

		@Override
		public String toString() {
			return Boolean.toString(value);
		}
	}

	public static class IntegerValue extends Value {
		private int value;

		public static Type<IntegerValue> m_46312_(int defaultValue) {
			return new Type<>(() -> {
				IntegerValue v = new IntegerValue();
				v.value = defaultValue;
				return v;
			});
		}

		@Override
		public boolean set(String text) {
			try {
				value = Integer.parseInt(text);
				return true;
			} catch (NumberFormatException e) {
				return false;
			}
		}

		@Override
		public String toString() {
			return Integer.toString(value);
		}
	}
}
