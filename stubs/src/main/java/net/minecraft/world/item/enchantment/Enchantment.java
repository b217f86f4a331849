// Stand-in for Minecraft 1.21.1 (host not available here): an enchantment as data, loaded from
// data/<namespace>/enchantment/<path>.json; the stand-in reads its slots.
package net.minecraft.world.item.enchantment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

public record Enchantment(List<String> slots) {
    /** The enchantment the class path holds under this id, or null when it holds none. */
    @Nullable
    public static Enchantment load(ResourceLocation id) {
        String path = "data/" + id.getNamespace() + "/enchantment/" + id.getPath() + ".json";
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            if (in == null) return null;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            List<String> slots = new ArrayList<>();
            for (JsonElement slot : json.getAsJsonArray("slots")) slots.add(slot.getAsString());
            return new Enchantment(List.copyOf(slots));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Whether an item in this slot counts for the enchantment, by the slot groups of its data. */
    public boolean matchingSlot(EquipmentSlot slot) {
        return slots.stream().anyMatch(group -> switch (group) {
            case "any" -> true;
            case "hand" -> slot.getType() == EquipmentSlot.Type.HAND;
            case "armor" -> slot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR;
            default -> group.equals(slot.name().toLowerCase());
        });
    }
}
