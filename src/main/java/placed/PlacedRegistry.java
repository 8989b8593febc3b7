/*
 * Keeps a static list of PlacedFolder objects, one per world directory, and builds sorted views of
 * their records. loadAll scans the saves directory and must run before the other methods, since
 * each of them reads that list. DISTANCE_ORDER reads the static currentCorner, which placedInWorld
 * and allPlaced set to the player position only when that exact comparator instance is passed.
 */
package placed;

import org.jetbrains.annotations.NotNull;
import app.theme.ThemeManager;
import blockgrid.PlayerWorld;
import mod.PackedPos;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

@SuppressWarnings("WeakerAccess")
public class PlacedRegistry {
    @NotNull
    public static final Comparator<Placed> TIME_DESC =
            (o1, o2) -> Long.compare(o2.getTime(), o1.getTime());
    public static final Comparator<Placed> DISTANCE_ORDER = new DistanceComparator();
    private static ArrayList<PlacedFolder> placedList;
    static PackedPos currentCorner;

    public static void loadAll() {
        // The saves directory is a child of the cache directory's grandparent.
        File worldsDir =
                new File(new File(ThemeManager.getCacheDirectory()).getParentFile().getParentFile().getAbsolutePath(),
                        "saves");
        File[] worldFolders = worldsDir.listFiles(File::isDirectory);
        if (worldFolders == null) {
            placedList = new ArrayList<>(3);
        } else {
            placedList = new ArrayList<>(3 + worldFolders.length);

            for (File worldDir : worldFolders)
                if (PlacedFolder.isPlacedFolder(worldDir)) placedList.add(new PlacedFolder(worldDir));
        }
    }

    public static void removeMissing() {
        for (int i = 0; i < placedList.size(); i++) {
            if (!placedList.get(i).getDir().exists()) {
                placedList.remove(placedList.get(i));
                // Steps back so the element shifted into slot i is not skipped.
                i--;
            }
        }
    }


    public static ArrayList<Placed> placedInWorld(
            Comparator<Placed> comparator, @NotNull net.minecraft.world.World mcWorld, boolean showBackUpItemsOnly) {
        if (comparator == PlacedRegistry.DISTANCE_ORDER)
            PlacedRegistry.currentCorner = PlayerWorld.getPlayerPosition();
        PlacedFolder folder = forWorld(mcWorld);
        ArrayList<Placed> placed = folder.getPlaced();
        // Without the filter the folder's own list is sorted in place and returned, so callers
        // share it; with the filter a new list is returned.
        if (showBackUpItemsOnly) {
            ArrayList<Placed> filtered = new ArrayList<>(placed.size() / 2);
            for (Placed p : placed)
                if (p.hasBackUp()) filtered.add(p);
            filtered.sort(comparator);
            return filtered;
        } else {
            placed.sort(comparator);
            return folder.getPlaced();
        }
    }

    @NotNull
    public static PlacedFolder forWorld(@NotNull net.minecraft.world.World mcWorld) {
        String folder = worldPath(mcWorld);
        long seed = mcWorld.func_72912_H().func_76063_b();
        // Folders match on absolute path and seed; an unmatched world gets a new folder that is
        // added to the list but not saved yet.
        for (PlacedFolder candidate : placedList)
            if (candidate.matches(folder, seed)) return candidate;

        PlacedFolder newFolder = new PlacedFolder(new File(folder), seed);
        placedList.add(newFolder);
        return newFolder;
    }

    private static String worldPath(net.minecraft.world.World mcWorld) {

        String nativePath = mcWorld.func_72860_G().func_75765_b().getAbsolutePath();
        // Removes "./" segments so a path like /a/./saves/W matches /a/saves/W in matches; when
        // getOperatingSystem returns 0, backslash separators are assumed.
        if (ThemeManager.getOperatingSystem() == 0) return nativePath.replace("\\.\\", "\\");
        else return nativePath.replace("/./", "/");
    }

    @NotNull
    public static ArrayList<Placed> allPlaced(Comparator<Placed> comparator) {
        int totalCount = 0;
        for (PlacedFolder folder : placedList) totalCount += folder.getPlaced().size();

        ArrayList<Placed> allPlaced = new ArrayList<>(totalCount);
        for (PlacedFolder folder : placedList) allPlaced.addAll(folder.getPlaced());

        if (comparator == DISTANCE_ORDER)
            PlacedRegistry.currentCorner = PlayerWorld.getPlayerPosition();
        allPlaced.sort(comparator);
        return allPlaced;
    }
}
