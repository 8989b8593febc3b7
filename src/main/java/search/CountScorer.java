package search;

import app.profile.ProfileFactory;

final class CountScorer extends Scorer {

    @Override
    public int score(int i) {
        return ProfileFactory.readFieldB(i);
    }
}
