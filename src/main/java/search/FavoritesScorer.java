/*
 * Scores item i by the value ProfileFactory.readFavorites returns for it.
 */
package search;

import app.profile.ProfileFactory;

final class FavoritesScorer extends Scorer {

    @Override
    public int score(int i) {
        return ProfileFactory.readFavorites(i);
    }
}
