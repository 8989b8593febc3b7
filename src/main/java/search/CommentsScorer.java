/*
 * Scores item i by the value ProfileFactory.readComments returns for it.
 */
package search;

import app.profile.ProfileFactory;

final class CommentsScorer extends Scorer {

    @Override
    public int score(int i) {
        return ProfileFactory.readComments(i);
    }
}
