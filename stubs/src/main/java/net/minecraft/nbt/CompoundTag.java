// Stand-in for Minecraft 1.21.1 (host not available here): named values saved with an entity.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** A missing key reads as 0, false, "" or an empty compound, as in the game. */
public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public void remove(String key) {
        values.remove(key);
    }

    public void put(String key, CompoundTag value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        // In this stub only a Boolean stored by putBoolean reads true. Minecraft stores booleans
        // as bytes, so there a stored 1 reads true and getInt of a true flag gives 1.
        return values.get(key) instanceof Boolean b && b;
    }

    public int getInt(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public long getLong(String key) {
        return values.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    public String getString(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
