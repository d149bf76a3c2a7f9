// Stand-in for SpongePowered Mixin's @ModifyConstant: passes matching literals through the handler.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ModifyConstant {
	String[] method();

	Constant[] constant();

	boolean remap() default true;
}
