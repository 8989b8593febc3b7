/*
 * Draws distinct indices below a total with a bias towards small values, then loosens their
 * ascending order with a short-range shuffle. The shared Random is also used directly by
 * SearchEngine.pickRandom.
 */
package search;

import org.jetbrains.annotations.NotNull;

import java.util.Random;

public final class RandomSampler {

    public static final Random random = new Random();

    /**
     * Steepness of the exponential bias used by sampleExponential.
     */
    private static final double decayRate = 3.0D;

    /**
     * Each shuffle step swaps with one of this many positions starting at the current one.
     */
    private static final int shuffleRange = 10;

    @NotNull
    public static int[] sample(int sampleSize, int total) {
        int[] sample = RandomSampler.sampleDistinct(sampleSize, total);
        RandomSampler.shuffle(sample);
        return sample;
    }

    @NotNull
    public static int[] sampleDistinct(int sampleSize, int total) {
        // This check guarantees a free slot always exists, so the probing loop below terminates.
        if (sampleSize > total) {
            throw new IllegalArgumentException("more requested values than possible ones");
        }
        boolean[] sampled = new boolean[total];
        for (int j=0; j<sampleSize; j++) {
            int pick;
            // Probes forward from the biased pick to the next unused slot; the modulo wraps picks
            // equal to total, which sampleExponential can return, back to 0.
            for (pick = RandomSampler.sampleExponential(total, random.nextDouble()); sampled[pick % sampled.length]; ++pick) {
            }
            sampled[pick % sampled.length] = true;
        }
        int[] distincts = new int[sampleSize];
        int iPart = 0;
        // Reading the flags in order makes the result ascending, regardless of draw order.
        for (int k=0; k<sampled.length; k++) {
            if (!sampled[k]) continue;
            distincts[iPart++] = k;
        }
        return distincts;
    }

    // Maps a uniform value in [0, 1) onto [0, total], weighted towards low values
    public static int sampleExponential(double total, double threshold) {
        // Inverts a truncated exponential: with total 100 and threshold 0.5, 1 - 0.9502 * 0.5 =
        // 0.5249, -ln gives 0.6446, / 3 gives 0.2149, so 21.
        return (int)Math.round(total * -Math.log(1.0 - (1.0 - Math.exp(-decayRate)) * threshold) / decayRate);
    }

    public static void shuffle(int[] arr) {
        for (int i = arr.length - 1; i > 0; --i) {
            // Picks from positions i to i + 9, wrapping past the end; for length 5, i = 4 and draw
            // 3 give (4 + 3) % 5 = 2.
            int si = (i + random.nextInt(shuffleRange)) % arr.length;
            int t = arr[si];
            arr[si] = arr[i];
            arr[i] = t;
        }
    }
}
