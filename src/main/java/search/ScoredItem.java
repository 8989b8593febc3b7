/*
 * Pairs an item or creator index with its score so SearchEngine can sort by score and then map
 * back to indices.
 */
package search;

import java.util.Comparator;

class ScoredItem {

    private final int index;

    private final int score;

    public ScoredItem(int index, int score) {
        this.index = index;
        this.score = score;
    }

    public static Comparator<ScoredItem> ascendingByScore() {
        return Comparator.comparingInt(a -> a.score);
    }

    /**
     * Subtracts scores with b first, so higher scores sort before lower ones.
     */
    public static Comparator<ScoredItem> descendingByScore() {
        return (a, b) -> b.score - a.score;
    }

    public int getIndex() {
        return this.index;
    }

}
