/*
 * Scores an item by the integer mean of the leading numeric field of its variants.
 */
package search;

import app.profile.ProfileFactory;

final class MeanStartScorer extends Scorer {

    @Override
    public int score(int i) {
        int sum = 0;
        String[] counts = ProfileFactory.getVariants(i);
        for (String vcount : counts) {
            // The first field must parse as a decimal int; variants 5 and 8 give 13 / 2 = 6.
            sum += Integer.parseInt(vcount.split("\ufffb")[0]);
        }
        return sum / counts.length;
    }
}
