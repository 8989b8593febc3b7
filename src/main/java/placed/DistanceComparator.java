/*
 * Orders Placed entries by distance to PlacedRegistry.currentCorner, nearest first, so that field
 * must be set before sorting.
 */
package placed;

import java.util.Comparator;

final class DistanceComparator implements Comparator<Placed> {
    public int compareDistance(Placed a, Placed b) {
        return Double.compare(a.distanceTo(PlacedRegistry.currentCorner),
                b.distanceTo(PlacedRegistry.currentCorner));
    }

    @Override
    public int compare(Placed a, Placed b) {
        return compareDistance(a, b);
    }
}
