package blockslot.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the slot, "module#method", through which Blockslot reaches the annotated static method
 * (or the constructor of a slot that creates an object); the dispatch tables in
 * blockslot.compiler.generator list each one.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodSlot {
    String value();
}
