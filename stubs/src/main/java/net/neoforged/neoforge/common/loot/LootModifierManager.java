// Stand-in for NeoForge 21.1 (not served here): loads the global loot modifiers every mod lists in
// data/neoforge/loot_modifiers/global_loot_modifiers.json, each decoded by the codec registered under its type.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class LootModifierManager {
    private List<IGlobalLootModifier> modifiers = List.of();

    public List<IGlobalLootModifier> getAllLootMods() {
        return modifiers;
    }

    /** A list with "replace": true drops the entries of the lists read before it. */
    public void load() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Set<ResourceLocation> entries = new LinkedHashSet<>();
        try {
            // The lists and modifier files are read from the classpath through the context class
            // loader when load() is called, not from datapacks on a resource reload as in
            // NeoForge.
            for (URL url : Collections.list(loader.getResources("data/neoforge/loot_modifiers/global_loot_modifiers.json"))) {
                JsonObject list = read(url);
                if (list.has("replace") && list.get("replace").getAsBoolean()) entries.clear();
                for (JsonElement entry : list.getAsJsonArray("entries")) entries.add(ResourceLocation.parse(entry.getAsString()));
            }
            List<IGlobalLootModifier> loaded = new ArrayList<>();
            for (ResourceLocation id : entries) {
                URL url = loader.getResource("data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json");
                if (url == null) throw new IllegalStateException("Missing loot modifier " + id);
                JsonObject json = read(url);
                MapCodec<? extends IGlobalLootModifier> codec = NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getHolderOrThrow(
                        ResourceKey.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, ResourceLocation.parse(json.get("type").getAsString()))).value();
                loaded.add(codec.decode(json));
            }
            modifiers = List.copyOf(loaded);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject read(URL url) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
