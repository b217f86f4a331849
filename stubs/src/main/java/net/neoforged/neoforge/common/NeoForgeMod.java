// Stand-in for NeoForge 21.1 (not served here): the attributes NeoForge adds.
package net.neoforged.neoforge.common;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;

public class NeoForgeMod {
    public static final Holder<Attribute> SWIM_SPEED = Holder.direct(new Attribute("swim_speed", 1.0, 0.0, 1024.0));
}
