// Stand-in for SpongePowered Mixin's @At: an injection point (HEAD, RETURN or INVOKE of a target).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface At {
	String value();

	String target() default "";

	int ordinal() default -1;
}
