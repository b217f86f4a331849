/*
 * Opens the mod's config file with NightConfig, checks its three sections and a few defaults, and
 * turns the slowness switch off on disk. The movement-speed modifier of slowness leggings then
 * shows the change applies only after Host.container reloads the configs.
 */
package com.sytatia.tonsofenchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** The config file config/tonsofenchants-common.toml, its three sections, and a switch taking effect on the next load. */
class ConfigTest {
    /**
     * The id of the movement-speed modifier that slowness adds; the test looks it up on the
     * player's attribute.
     */
    private static final ResourceLocation SLOWNESS = ResourceLocation.fromNamespaceAndPath("tonsofenchants", "0822727a-cba7-4248-9411-92d988ac2f1e");

    @Test
    void fileHoldsThreeSectionsAndASwitchTakesEffectAfterTheNextLoad() {
        Host host = new Host();
        // The try block closes the file before the player is equipped.
        try (CommentedFileConfig file = CommentedFileConfig.builder(Host.configFile(), TomlFormat.instance()).sync().build()) {
            file.load();
            assertEquals(Set.of("Enchantments", "Explosion behaviour", "Commands - /cleargrounditems"),
                    file.valueMap().keySet());
            assertEquals(true, file.get(List.of("Enchantments", "slowness")));
            assertEquals(true, file.get(List.of("Explosion behaviour", "tnt_miner")));
            assertEquals(false, file.get(List.of("Commands - /cleargrounditems", "commands_enabled")));

            // Edited but not yet loaded: the enchantment still works.
            file.set(List.of("Enchantments", "slowness"), false);
            // Saved to disk, but the mod has not loaded it yet.
            file.save();
        }
        host.player.setItemSlot(EquipmentSlot.LEGS, host.enchanted(Items.IRON_LEGGINGS, "slowness", 2));
        assertNotNull(host.player.getAttribute(Attributes.MOVEMENT_SPEED).getModifier(SLOWNESS));

        // Taking the leggings off before the reload and putting them back after makes the next
        // check depend only on the reloaded switch.
        host.player.setItemSlot(EquipmentSlot.LEGS, ItemStack.EMPTY);
        Host.container.loadConfigs(Host.configDir);
        host.player.setItemSlot(EquipmentSlot.LEGS, host.enchanted(Items.IRON_LEGGINGS, "slowness", 2));
        assertNull(host.player.getAttribute(Attributes.MOVEMENT_SPEED).getModifier(SLOWNESS));
        // Speed is not below 0.1, so no slowing modifier took hold.
        assertFalse(host.player.getAttribute(Attributes.MOVEMENT_SPEED).getValue() < 0.1);
    }
}
