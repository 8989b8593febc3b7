/*
 * Scores an item by the integer mean, over its variants, of two character codes multiplied
 * together.
 */
package search;

import app.profile.ProfileFactory;

final class MeanProductScorer extends Scorer {

    @Override
    public int score(int i) {
        int sum = 0;
        String[] sizes = ProfileFactory.getVariants(i);
        for (String vdimension : sizes) {
            // Keeps the second field after the separator; the product uses its first and third
            // characters, so codes 10 and 20 add 200.
            vdimension = vdimension.split("\ufffb")[1];
            sum += vdimension.charAt(0) * vdimension.charAt(2);
        }
        // Integer division truncates, and at least one variant is assumed, since the variant count
        // is the divisor.
        return sum / sizes.length;
    }
}
