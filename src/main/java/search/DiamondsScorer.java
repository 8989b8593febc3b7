/*
 * Scores item i by the value ProfileFactory.readDiamonds returns for it.
 */
package search;

import app.profile.ProfileFactory;

final class DiamondsScorer extends Scorer {

    @Override
    public int score(int i) {
        return ProfileFactory.readDiamonds(i);
    }
}
