package search;

import app.profile.ProfileFactory;

/**
 * Scores item i by the value ProfileFactory.readDownloads returns for it.
 */
final class RatingScorer extends Scorer {

    @Override
    public int score(int i) {
        return ProfileFactory.readDownloads(i);
    }
}
