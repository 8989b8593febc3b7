/*
 * Scores item i by parsing ProfileFactory.readUpdatedKey as a decimal int; non-numeric text throws
 * NumberFormatException.
 */
package search;

import app.profile.ProfileFactory;

final class ParsedKeyScorer extends Scorer {

    @Override
    public int score(int i) {
        return Integer.parseInt(ProfileFactory.readUpdatedKey(i));
    }
}
