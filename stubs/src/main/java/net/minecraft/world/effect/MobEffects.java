// Stand-in for Minecraft 1.21.1 (host not available here): the status effects the mod gives or reads.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/**
 * Unlike the game's registered references, these are direct holders of name-only effects in no
 * registry.
 */
public class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SPEED = effect("speed");
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = effect("slowness");
    public static final Holder<MobEffect> DIG_SLOWDOWN = effect("mining_fatigue");
    public static final Holder<MobEffect> DAMAGE_BOOST = effect("strength");
    public static final Holder<MobEffect> DAMAGE_RESISTANCE = effect("resistance");
    public static final Holder<MobEffect> FIRE_RESISTANCE = effect("fire_resistance");
    public static final Holder<MobEffect> WATER_BREATHING = effect("water_breathing");
    public static final Holder<MobEffect> NIGHT_VISION = effect("night_vision");
    public static final Holder<MobEffect> WEAKNESS = effect("weakness");
    public static final Holder<MobEffect> WITHER = effect("wither");
    public static final Holder<MobEffect> ABSORPTION = effect("absorption");
    public static final Holder<MobEffect> GLOWING = effect("glowing");

    private static Holder<MobEffect> effect(String name) {
        return Holder.direct(new MobEffect(name));
    }
}
