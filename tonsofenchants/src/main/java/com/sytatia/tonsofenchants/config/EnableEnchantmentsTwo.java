/*
 * Declares one boolean config entry, default true, inside an "Enable Enchantments" section and
 * stores the subscriber's listener in a static field.
 */
package com.sytatia.tonsofenchants.config;

import com.sytatia.tonsofenchants.Main;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Main.MOD_ID)
public class EnableEnchantmentsTwo {

    public static ConfigHelper.ConfigValueListener<Boolean> enableEnhancedEff;

    public EnableEnchantmentsTwo(ForgeConfigSpec.Builder builder, ConfigHelper.Subscriber subscribe) {
        builder.push("Enable Enchantments");

        // The static field stays null until this constructor runs; pop below must pair with push
        // or later keys nest inside this section.
        enableEnhancedEff = subscribe.subscribe(builder.define("enhanced eff", true));



        builder.pop();
    }
}
