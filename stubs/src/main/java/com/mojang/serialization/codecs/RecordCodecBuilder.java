// Stand-in for DataFixerUpper (not served here): builds a MapCodec from field readers.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

/** Reads a value of type F for a record of type O from a JSON object. */
public class RecordCodecBuilder<O, F> {
    private final Function<JsonObject, F> reader;

    public RecordCodecBuilder(Function<JsonObject, F> reader) {
        this.reader = reader;
    }

    /** Combines the fields read so far into the record. */
    public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function<F, R> constructor) {
        return new RecordCodecBuilder<>(reader.andThen(constructor));
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return new MapCodec<>() {
            @Override
            public O decode(JsonObject input) {
                return record.reader.apply(input);
            }
        };
    }

    public static final class Instance<O> {
    }
}
