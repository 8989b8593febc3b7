/*
 * Builds a one-bit mask over a packed list of item ids, marking ids whose title, creator name,
 * item text or description contains the query, compared in lower case. An empty query returns the
 * input list itself rather than a mask.
 */
package search;

import compress.PackedBits;
import app.profile.ProfileFactory;

public class QueryFilter {

    public static PackedBits filter(String query, PackedBits items) {
        // Returned unchanged here, so callers get back the id list, not a one-bit mask, for an
        // empty query.
        if (query.isEmpty()) {
            return items;
        }
        String lowerQuery = query.toLowerCase();
        // Bit i of the mask matches position i of items, not the item id stored there.
        PackedBits filtered = new PackedBits(items.getLength(), 1);
        for (int i = 0; i < items.getLength(); i++) {
            int itemId = items.get(i);
            filtered.set(i, QueryFilter.matches(lowerQuery, itemId) ? 1 : 0);
        }
        return filtered;
    }

    private static boolean matches(String query, int i) {
        // Checks short-circuit in this order, so cheaper title matches skip the creator lookup.
        return QueryFilter.matchesTitle(query, i) || QueryFilter.matchesCreator(query, i) || QueryFilter.matchesTags(query, i) || QueryFilter.matchesDescription(query, i);
    }

    private static boolean matchesTitle(String query, int i) {
        return ProfileFactory.readBannerName(i).toLowerCase().contains(query);
    }

    private static boolean matchesCreator(String query, int i) {
        return ProfileFactory.readCreatorName(ProfileFactory.readCreatorId(i)).toLowerCase().contains(query);
    }

    private static boolean matchesTags(String query, int i) {
        // Unlike the other checks, the item text is tested as returned, without lower-casing it
        // first.
        return ProfileFactory.readItemText(i).contains(query);
    }

    private static boolean matchesDescription(String query, int i) {
        return ProfileFactory.getDescription(i).toLowerCase().contains(query);
    }
}
