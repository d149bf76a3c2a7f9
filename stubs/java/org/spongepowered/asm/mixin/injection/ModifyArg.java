// Stand-in for SpongePowered Mixin's @ModifyArg: passes one argument of a matching call through the handler.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ModifyArg {
	String[] method();

	At at();

	int index() default -1;

	boolean remap() default true;
}
