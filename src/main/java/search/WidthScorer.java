package search;

import app.profile.ProfileFactory;

final class WidthScorer extends Scorer {

    @Override
    public int score(int i) {
        return ProfileFactory.readFieldE(i);
    }
}
