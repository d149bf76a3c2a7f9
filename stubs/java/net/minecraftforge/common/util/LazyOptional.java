// Stand-in for Forge's LazyOptional: a capability value that may be absent.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public final class LazyOptional<T> {
	private final T value;

	private LazyOptional(T value) {
		this.value = value;
	}

	/**
	 * Takes the value itself, not Forge's NonNullSupplier, so nothing is lazy; a null value acts
	 * as empty.
	 */
	public static <T> LazyOptional<T> of(T value) {
		return new LazyOptional<>(value);
	}

	public void ifPresent(Consumer<? super T> consumer) {
		if (value != null)
			consumer.accept(value);
	}

	public Optional<T> resolve() {
		return Optional.ofNullable(value);
	}

	public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
		return new LazyOptional<>(value == null ? null : mapper.apply(value));
	}

	public T orElse(T other) {
		return value != null ? value : other;
	}
}
