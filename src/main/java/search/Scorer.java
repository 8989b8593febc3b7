/*
 * Base type for the sort keys that SearchEngine selects by sort-order index.
 */
package search;

abstract class Scorer {

    public abstract int score(int i);
}
