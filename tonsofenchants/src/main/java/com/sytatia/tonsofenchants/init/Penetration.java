/*
 * Declares an AttributeModifier subclass that adds no fields or behaviour of its own.
 */
package com.sytatia.tonsofenchants.init;

import net.minecraft.entity.ai.attributes.AttributeModifier;

public class Penetration extends AttributeModifier {
    public Penetration(String nameIn, double amountIn, Operation operationIn) {
        // Passes name, amount and operation unchanged to the parent constructor.
        super(nameIn, amountIn, operationIn);
    }


}
