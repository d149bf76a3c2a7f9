// Stand-in for SpongePowered Mixin's @Constant: selects the double literal a @ModifyConstant changes.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Constant {
	double doubleValue() default 0.0;
}
