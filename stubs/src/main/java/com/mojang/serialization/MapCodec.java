// Stand-in for DataFixerUpper (not served here): decodes one value from the fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;

public abstract class MapCodec<A> {
    public abstract A decode(JsonObject input);
}
