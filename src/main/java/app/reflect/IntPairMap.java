/*
 * Holds two int keys and passes them to BaseSettings as INT_PAIR data, each joined by TuplesKt.to
 * with a name built from generator-derived characters. Each generator's nextInt returns its cached
 * warm-up value, so those names come out the same for every instance.
 */
package app.reflect;

import kotlin.TuplesKt;

public final class IntPairMap extends BaseSettings {
    private final int firstKey;
    private final int secondKey;

	public IntPairMap(int firstKey, int secondKey) {
		super(ConfigHolder.ErrorKind.INT_PAIR, TuplesKt.to(StringDecoder.decodePair("", (char) (WordStateRandom.nextInt() ^ 0x9c699753), (char) (LaggedRandom.nextInt() ^ 0xe746d24c)), Integer.valueOf(firstKey)), TuplesKt.to(StringDecoder.decodeTriple("", (char) (LaggedRandom.nextInt() ^ 0xe746d291), (char) (SeedMixRandom.nextInt() ^ 0x75648), (char) (XorShiftRandom.nextInt() ^ 0x7f185ee6)), Integer.valueOf(secondKey)));
		this.firstKey = firstKey;
		this.secondKey = secondKey;
	}

	public final int getFirstKey() {
		return this.firstKey;
	}

	public final int getSecondKey() {
		return this.secondKey;
	}
}
