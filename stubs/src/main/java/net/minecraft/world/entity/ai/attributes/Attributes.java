// Stand-in for Minecraft 1.21.1 (host not available here): the attributes the mod changes (player defaults).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

/**
 * Direct holders in no registry, unlike the game's registered references.
 */
public class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = Holder.direct(new Attribute("max_health", 20.0, 1.0, 1024.0));
    public static final Holder<Attribute> MOVEMENT_SPEED = Holder.direct(new Attribute("movement_speed", 0.1, 0.0, 1024.0));
    public static final Holder<Attribute> ATTACK_SPEED = Holder.direct(new Attribute("attack_speed", 4.0, 0.0, 1024.0));
    public static final Holder<Attribute> GRAVITY = Holder.direct(new Attribute("gravity", 0.08, -1.0, 1.0));
    public static final Holder<Attribute> STEP_HEIGHT = Holder.direct(new Attribute("step_height", 0.6, 0.0, 10.0));
}
