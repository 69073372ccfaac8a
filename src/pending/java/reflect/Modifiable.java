/*
 * Adds the raw integer modifier flags to Kotlin's modifier-owner contract.
 */
package reflect;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaModifierListOwner;

public interface Modifiable extends JavaModifierListOwner {
   int getModifiers();
}
