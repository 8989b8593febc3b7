/*
 * Holds one creator and the projects saved for them, built either from profile data by id or from
 * a stored DataMap. Projects are matched by url against ProfileInfo.getAvatarName() for lookup,
 * removal and insertion. serialize() writes the same short keys that the DataMap constructor
 * reads. Removing the last project leaves the author in place until removeIfEmpty() hands it to
 * Library.
 */
package app.schematics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import core.Navigation;
import json.model.JsonArray;
import app.data.DataMap;
import app.log.Logs;
import app.profile.ProfileDetails;
import app.profile.ProfileFactory;
import app.profile.ProfileInfo;

import java.util.LinkedList;

public class Author implements Storable {

    private final int id;
    /**
     * Live list returned by getProjects(); it is never empty once the DataMap constructor returns.
     */
    private LinkedList<Project> projects = new LinkedList<>();
    private String url;
    private String name;
    private String avatar;
    private int subscribers;
    private int level;

    /**
     * Reads every field from the profile store by id; avatar stays null on this path.
     */
    public Author(int id) {
        this.id = id;
        name = ProfileFactory.readCreatorName(id);
        url = ProfileFactory.readCreatorSlug(id);
        subscribers = ProfileFactory.readSubscribers(id);
        level = ProfileFactory.readLevel(id);
    }

    public Author(@NotNull DataMap map) {
        url = (String) map.get("url");
        // Stored values are used only when the library was written in the current profile format.
        // Otherwise the id is looked up again from the url and the rest is re-read, and an unknown
        // url throws IllegalArgumentException.
        if (Library.getFormatVersion() == ProfileFactory.getFormatVersion()) {
            // The parser returns numbers as Long, so each is unboxed to long before it is narrowed
            // to int.
            id = (int) (long) map.get("unt");
            name = (String) map.get("nme");
            url = (String) map.get("url");
            avatar = (String) map.get("ava");
            subscribers = (int) (long) map.get("sub");
            level = (int) (long) map.get("lvl");
        } else {
            id = ProfileFactory.indexOfNormalized(url);
            if (id == -1) {
                throw new IllegalArgumentException();
            }
            name = ProfileFactory.readCreatorName(id);
            url = ProfileFactory.readCreatorSlug(id);
            subscribers = ProfileFactory.readSubscribers(id);
            level = ProfileFactory.readLevel(id);
        }
        // A project that fails to load is logged and skipped; an author left with no projects is
        // rejected with IllegalArgumentException.
        final JsonArray list = (JsonArray) map.get("pro");
        for (Object object : list) {
            try {
                projects.add(new Project((DataMap) object, this));
            } catch (IllegalArgumentException e) {
                Logs.log(e);
            }
        }
        if (projects.size() == 0) {
            throw new IllegalArgumentException("no projects");
        }
    }

    @Override
    public @NotNull DataMap serialize() {
        final DataMap map = new DataMap();
        final JsonArray list = new JsonArray();
        for (Project project : projects) {
            list.add(project.toMap());
        }
        map.put("pro", list);
        map.put("unt", id);
        map.put("url", url);
        map.put("nme", name);
        map.put("ava", avatar);
        map.put("sub", subscribers);
        map.put("lvl", level);
        return map;
    }

    /**
     * Returns true whenever a project with a matching url exists, even if no schematic with that
     * name was found. The project itself is dropped only when a successful removal leaves it with
     * no schematics.
     */
    public boolean removeProject(@NotNull ProfileInfo detail, String name) {
        for (int i = 0; i < projects.size(); i++) {
            final Project project = projects.get(i);
            if (project.getUrl().equals(detail.getAvatarName())) {
                if (project.removeSchematic(name) && project.getSchematics().size() == 0) {
                    projects.remove(i);
                }
                return true;
            }
        }
        return false;
    }

    public boolean deleteProject(@NotNull ProfileInfo detail) {
        for (int i = 0; i < projects.size(); i++) {
            final Project project = projects.get(i);
            if (project.getUrl().equals(detail.getAvatarName())) {
                Project removedProject = projects.remove(i);
                // Re-shows the premium or standard page only when that page is showing and matches
                // the removed project's kind, so the list on screen reflects the removal.
                if (Navigation.isShowing(Navigation.premiumView) && removedProject.isPremium()) {
                    Navigation.showPage(Navigation.premiumView);
                } else if (Navigation.isShowing(Navigation.standardView) && !removedProject.isPremium()) {
                    Navigation.showPage(Navigation.standardView);
                }
                return true;
            }
        }
        return false;
    }

    public @Nullable Project findProject(@NotNull ProfileInfo detail) {
        for (Project project : projects) {
            if (project.getUrl().equals(detail.getAvatarName())) {
                return project;
            }
        }
        return null;
    }

    /**
     * Returns the existing project for detail, or appends a new one built from the profile data. A
     * new project starts with no schematics until Project.loadSchematics() runs.
     */
    @Nullable Project getOrAddProject(@NotNull ProfileInfo detail) {
        Project project = findProject(detail);
        if (project == null) {
            project = new Project(detail, this);
            projects.add(project);
        }
        return project;
    }

    void removeIfEmpty() {
        if (projects.size() == 0) {
            Library.removeAuthor(this);
        }
    }

    public @NotNull ProfileDetails getSource() {
        return ProfileFactory.createDetails(id);
    }

    public LinkedList<Project> getProjects() {
        return projects;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getUserId() {
        return id;
    }
}
