// Stand-in for the host platform: a source of seeds built from two halves, from which further seeds are derived.
package com.intellij.ide.keys.seed;

import java.util.SplittableRandom;

public final class SeedSource {
    private final long seed;

    private SeedSource(long seed) {
        this.seed = seed;
    }

    public static SeedSource create(long high, long low, Object salt) {
        return new SeedSource(high ^ low ^ (salt == null ? 0 : salt.hashCode()));
    }

    public long derive(long value) {
        return new SplittableRandom(seed ^ value).nextLong();
    }
}
