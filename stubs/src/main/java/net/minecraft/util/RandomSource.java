// Stand-in for Minecraft 1.21.1 (host not available here): a random number source.
package net.minecraft.util;

import java.util.Random;

/**
 * Only nextFloat and nextInt, over java.util.Random; the game's has more.
 */
public interface RandomSource {
    float nextFloat();

    int nextInt(int bound);

    static RandomSource create() {
        return create(new Random().nextLong());
    }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public float nextFloat() {
                return random.nextFloat();
            }

            @Override
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }
        };
    }
}
