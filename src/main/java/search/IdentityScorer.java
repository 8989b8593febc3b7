/*
 * Scores each item by its own index, so sorting on it follows index order.
 */
package search;

final class IdentityScorer extends Scorer {

    @Override
    public int score(int i) {
        return i;
    }
}
