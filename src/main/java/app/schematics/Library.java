package app.schematics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.data.DataMap;
import app.ism.ProgressSink;
import app.ism.UrlPrefix;
import app.log.Logs;
import app.parser.DataParser;
import app.profile.ProfileFactory;
import app.profile.ProfileInfo;
import app.theme.ThemeManager;
import compress.BitMath;
import compress.PackedBits;
import core.Navigation;
import frame.App;
import io.MIOUtil;
import jsonparser.JsonException;
import lang.Messages;
import mod.Bootstrap;
import view.Dialogs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * The user's library: the projects added from the catalogue, grouped by creator ({@link Author}) and stored in
 * {@code library.txt}, one creator per line after the catalogue version. Adding a project downloads and converts its
 * structures ({@link Schematic}).
 */
public class Library {

    private static final @NotNull HashMap<Integer, LinkedList<StateListener>> listeners = new HashMap<>();
    private static @NotNull LinkedList<Author> authors = new LinkedList<>();
    private static File libraryFile;
    private static int formatVersion;

    public static void load() {
        libraryFile = new File(ThemeManager.getCacheDirectory() + "library.txt");
        if (libraryFile.exists()) {
            final ArrayList<String> lines = MIOUtil.readLinesPlain(libraryFile);
            formatVersion = Integer.parseInt(lines.get(0));
            final LinkedList<Author> loaded = new LinkedList<>();
            final DataParser parser = new DataParser();
            for (int i = 1; i < lines.size(); i++) {
                try {
                    loaded.add(new Author((DataMap) parser.parse(lines.get(i))));
                } catch (@NotNull JsonException | IllegalArgumentException e) {
                    Logs.log(e);
                }
            }
            synchronized (Library.class) {
                authors = loaded;
            }
            // keeps the structures converted while loading and the entries of another catalogue version
            save();
        }
        formatVersion = ProfileFactory.getFormatVersion();
    }

    /**
     * @return the catalogue version the library file was written with
     */
    public static int getFormatVersion() {
        return formatVersion;
    }

    static synchronized void save() {
        writeStorables(libraryFile, authors, ProfileFactory.getFormatVersion());
    }

    /**
     * Writes the version in the first line, then one serialized entry per line.
     */
    public static void writeStorables(@NotNull File file, @NotNull Collection<? extends Storable> entries, int version) {
        final List<String> lines = new ArrayList<>(entries.size() + 1);
        lines.add(Integer.toString(version));
        for (Storable entry : entries) {
            lines.add(entry.serialize().toText());
        }
        MIOUtil.write(file, lines);
    }

    private static synchronized @Nullable Author findAuthor(int userId) {
        for (Author author : authors) {
            if (author.getUserId() == userId) {
                return author;
            }
        }
        return null;
    }

    private static synchronized @Nullable Project findProject(@NotNull ProfileInfo profile) {
        for (Author author : authors) {
            final Project project = author.findProject(profile);
            if (project != null) {
                return project;
            }
        }
        return null;
    }

    /**
     * @return whether the project is in the library
     */
    public static boolean isAdded(@NotNull ProfileInfo profile) {
        return findProject(profile) != null;
    }

    /**
     * @return whether the project is in the library with all its structures converted
     */
    public static boolean isLoaded(@NotNull ProfileInfo profile) {
        final Project project = findProject(profile);
        if (project == null) {
            return false;
        }
        for (Schematic schematic : project.getSchematics()) {
            if (!schematic.isConverted()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds the project to the library if needed and converts its structures.
     */
    public static void load(@NotNull ProfileInfo profile) {
        Project project = findProject(profile);
        if (project == null) {
            project = add(profile);
        }
        convertProject(new ProgressSink(), project, profile, true);
    }

    /**
     * @return the creator the project is kept under
     */
    public static @Nullable Author getAuthor(@NotNull ProfileInfo profile) {
        return findAuthor(profile.getDetails().getId());
    }

    /**
     * Adds the project to the library or removes it, and tells the listeners of the project.
     */
    public static void toggleItem(@NotNull ProfileInfo profile) {
        final boolean added;
        final Project project;
        synchronized (Library.class) {
            added = !isAdded(profile);
            if (added) {
                project = add(profile);
            } else {
                project = null;
                final Author author = getAuthor(profile);
                if (author != null) {
                    author.deleteProject(profile);
                    author.removeIfEmpty();
                }
                save();
            }
        }
        fire(profile.getId(), added);
        if (added) {
            new Thread(() -> convertProject(new ProgressSink(), project, profile, true)).start();
        }
    }

    /**
     * Adds the project to the library if needed, then opens the placement of one of its structures.
     *
     * @param structureNames the name of the structure, none for a project of one structure
     */
    public static void placeItem(@NotNull ProfileInfo profile, @NotNull String[] structureNames) {
        final boolean added = !isAdded(profile);
        new Thread(() -> {
            if (!isLoaded(profile)) {
                load(profile);
            }
            if (added) {
                SwingUtilities.invokeLater(() -> fire(profile.getId(), true));
            }
            final Project project = findProject(profile);
            if (project == null) {
                return;
            }
            final Schematic schematic = structureNames.length == 0 ? project.getSchematics().get(0) : project.findSchematic(structureNames[0]);
            if (schematic != null && schematic.isConverted()) {
                SwingUtilities.invokeLater(() -> Navigation.open(schematic));
            }
        }).start();
    }

    private static synchronized @NotNull Project add(@NotNull ProfileInfo profile) {
        final int userId = profile.getDetails().getId();
        Author author = findAuthor(userId);
        if (author == null) {
            author = new Author(userId);
            authors.add(author);
        }
        final Project project = author.getOrAddProject(profile);
        project.loadSchematics();
        save();
        return project;
    }

    /**
     * Downloads and converts the structures of the project; only in the game, which the conversion needs.
     *
     * @param interactive whether the user asked for it: a failed download is shown and the library is saved
     */
    static void convertProject(@NotNull ProgressSink sink, @NotNull Project project, @NotNull ProfileInfo profile, boolean interactive) {
        if (!Bootstrap.isDebugMode()) {
            return;
        }
        try {
            project.convert(sink);
            Logs.log("converted " + profile.getAvatarName() + ": " + sink);
        } catch (DownloadException e) {
            Logs.log(e);
            if (interactive) {
                SwingUtilities.invokeLater(() -> Dialogs.show(App.getFrame(), Messages.get("errConv") + ' ' + e.getMessage(),
                        UrlPrefix.DIALOG + "error-download/"));
            }
        } catch (@NotNull IOException | IllegalArgumentException e) {
            Logs.log(e);
        }
        if (interactive) {
            save();
        }
    }

    static synchronized void removeAuthor(Author author) {
        authors.remove(author);
    }

    public static void addListener(int projectId, StateListener listener) {
        synchronized (listeners) {
            listeners.computeIfAbsent(projectId, i -> new LinkedList<>()).add(listener);
        }
    }

    public static void addListeners(int projectId, @NotNull List<StateListener> newListeners) {
        synchronized (listeners) {
            listeners.computeIfAbsent(projectId, i -> new LinkedList<>()).addAll(newListeners);
        }
    }

    private static void fire(int projectId, boolean value) {
        final LinkedList<StateListener> list;
        synchronized (listeners) {
            list = listeners.get(projectId);
        }
        if (list != null) {
            for (StateListener listener : list) {
                listener.changed(value);
            }
        }
    }

    public static boolean hasCollections() {
        return getCollections().getLength() > 0;
    }

    /**
     * @return the ids of the collections in the library
     */
    public static @NotNull PackedBits getCollections() {
        return collectProjects(true);
    }

    public static boolean hasStructures() {
        return getStructures().getLength() > 0;
    }

    /**
     * @return the ids of the projects in the library that are not collections
     */
    public static @NotNull PackedBits getStructures() {
        return collectProjects(false);
    }

    private static synchronized @NotNull PackedBits collectProjects(boolean collections) {
        final ArrayList<Integer> ids = new ArrayList<>();
        for (Author author : authors) {
            for (Project project : author.getProjects()) {
                if (project.isPremium() == collections) {
                    ids.add(project.getId());
                }
            }
        }
        final PackedBits bits = new PackedBits(ids.size(), BitMath.bitLength(ProfileFactory.getItemCount()));
        for (int i = 0; i < ids.size(); i++) {
            bits.set(i, ids.get(i));
        }
        return bits;
    }

    public static synchronized boolean hasCreators() {
        return authors.size() > 0;
    }

    /**
     * @return the ids of the creators in the library
     */
    public static synchronized @NotNull PackedBits getCreatorBits() {
        final PackedBits bits = new PackedBits(authors.size(), BitMath.bitLength(ProfileFactory.getCreatorCount()));
        int i = 0;
        for (Author author : authors) {
            bits.set(i++, author.getUserId());
        }
        return bits;
    }
}
