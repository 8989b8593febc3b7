/*
 * Scores item i by parsing ProfileFactory.readPostedKey as a decimal int; non-numeric text throws
 * NumberFormatException.
 */
package search;

import app.profile.ProfileFactory;

final class ParsedIdScorer extends Scorer {

    @Override
    public int score(int i) {
        return Integer.parseInt(ProfileFactory.readPostedKey(i));
    }
}
