package search;

import app.profile.ProfileFactory;

/**
 * Scores item i by the value ProfileFactory.readViews returns for it.
 */
final class ViewsScorer extends Scorer {

    @Override
    public int score(int i) {
        return ProfileFactory.readViews(i);
    }
}
