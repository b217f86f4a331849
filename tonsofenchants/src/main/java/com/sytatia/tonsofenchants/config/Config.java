/*
 * Builds the common config spec once, in a static initializer, letting EnableEnchantments define
 * its options before build().
 */
package com.sytatia.tonsofenchants.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    public static final ModConfigSpec COMMON_SPEC;

    static{

        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        EnableEnchantments.init(builder);
        COMMON_SPEC = builder.build();
    }

    private Config(){}
}
