package com.sytatia.tonsofenchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.sytatia.tonsofenchants.loot.LootModifiers;
import com.sytatia.tonsofenchants.util.PU;

import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Items;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** The host constructs Main and everything it registers is in place. */
class StartTest {
    @Test
    void mainRegistersConfigRegistriesAndListeners() throws Exception {
        Host host = new Host();

        // The metadata names the mod Main is annotated with.
        Config mods = new TomlParser().parse(new InputStreamReader(Main.class.getResourceAsStream("/META-INF/neoforge.mods.toml")));
        assertEquals(Main.MOD_ID, ((List<Config>) mods.get("mods")).get(0).get("modId"));
        assertEquals(Main.MOD_ID, Main.class.getAnnotation(Mod.class).value());

        // Config registered with the container and written by its load.
        assertTrue(Files.exists(Host.configFile()));
        // The deferred register filled the loot modifier registry, and the server decoded the mod's four modifiers.
        assertSame(LootModifiers.MidasTouchModifier.CODEC.get(), LootModifiers.MIDAS_GOLD_ITEM.get());
        assertEquals(List.of(LootModifiers.MidasTouchModifier.class, LootModifiers.Smelting.class,
                        LootModifiers.Apples.class, LootModifiers.Mineralize.class),
                host.server.getLootModifierManager().getAllLootMods().stream().map(Object::getClass).toList());

        // Game-bus handlers are live: a static handler of EnhancedEnchantmentEvents answers its event...
        host.player.setItemSlot(EquipmentSlot.MAINHAND,
                host.enchanted(Items.IRON_PICKAXE, "enhanced_efficiency", 2));
        assertEquals(4.0F, Host.post(new PlayerEvent.BreakSpeed(host.player, 1.0F)).getNewSpeed());
        // ...the command listener added both commands...
        host.server.getCommands().getDispatcher().execute("cleargrounditems", host.player.createCommandSourceStack());
        host.server.getCommands().getDispatcher().execute("config", host.player.createCommandSourceStack());
        assertEquals(2, host.player.getMessages().size());
        // ...and the tick scheduler runs on the level's pre-tick.
        int[] ran = {0};
        PU.TickScheduler.schedule(host.level, 0, () -> ran[0]++);
        host.tick(1);
        assertEquals(1, ran[0]);
    }
}
