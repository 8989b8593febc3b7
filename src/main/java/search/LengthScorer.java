package search;

import app.profile.ProfileFactory;

final class LengthScorer extends Scorer {

    @Override
    public int score(int i) {
        return ProfileFactory.readFieldD(i);
    }
}
