/*
 * Represents one downloadable project of an Author: its metadata and its list of Schematic
 * variants, built from live profile data or from a stored DataMap. toMap() writes the keys that
 * the DataMap constructor reads. convert() downloads the project's file, either a zip of several
 * .schematic files or a single one. It turns each file into a .str file through SchematicConverter
 * and records the new path on the matching Schematic. loadSchematics() adds variants from the
 * profile store, skipping any name already present.
 */
package app.schematics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import frame.App;
import frame.Refresher;
import json.model.JsonArray;
import app.data.DataMap;
import app.ism.ProgressSink;
import app.ism.UrlPrefix;
import app.log.MLogImpl;
import app.log.Logs;
import app.marker.SchematicConverter;
import lang.Messages;
import app.profile.ProfileFactory;
import app.profile.ProfileInfo;
import app.theme.ThemeManager;
import app.util.FileNames;
import mod.Bootstrap;
import mod.ModConstants;
import ui.MTuple;
import view.Dialogs;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class Project {

    private final Author author;
    /**
     * Starts as a LinkedList for new projects; the DataMap constructor replaces it with an
     * ArrayList sized to the stored entries.
     */
    private List<Schematic> schematics = new LinkedList<>();
    private String[] categories;
    /**
     * Empty by default, because stored data may have no tag entry.
     */
    private String[] tags = new String[0];
    private @NotNull
    final String url;
    private String thumbnail;
    private final int id;
    private String title;
    private String postedDate;
    private String updatedDate;
    private int downloads;
    private int views;
    private int diamonds;
    private int favoriteCount;
    private int comments;
    private boolean premium;

    /**
     * Copies metadata from the profile record. thumbnail stays null and no schematics are added
     * here.
     */
    public Project(@NotNull ProfileInfo data, Author author) {
        this.author = author;
        premium = data.isCollection();
        id = data.getId();
        categories = data.getRawNames();
        tags = data.getRawItems();
        url = data.getAvatarName();
        title = data.getBannerName();
        postedDate = data.getPostedDate();
        updatedDate = data.getUpdatedDate();
        downloads = data.getDownloads();
        views = data.getViews();
        comments = data.getComments();
        diamonds = data.getDiamonds();
        favoriteCount = data.getFavorites();
    }

    public Project(@NotNull DataMap map, Author author) {
        this.author = author;
        // Categories are required and tags are optional; both are overwritten below when the
        // stored format is outdated.
        final JsonArray categoryList = (JsonArray) map.get("con");
        categories = new String[categoryList.size()];
        for (int i = 0; i < categories.length; i++) {
            categories[i] = (String) categoryList.get(i);
        }
        final JsonArray tags = (JsonArray) map.get("tag");
        if (tags != null) {
            this.tags = new String[tags.size()];
            for (int i = 0; i < this.tags.length; i++) {
                this.tags[i] = (String) tags.get(i);
            }
        }
        this.url = (String) map.get("url");
        // With a matching format the stored values are used. Otherwise the id is looked up from
        // the url and all metadata is re-read; a url that is not found throws
        // IllegalArgumentException, which Author logs before skipping the project.
        if (Library.getFormatVersion() == ProfileFactory.getFormatVersion()) {
            thumbnail = (String) map.get("thb");
            title = (String) map.get("tit");
            postedDate = (String) map.get("pst");
            updatedDate = (String) map.get("upt");
            // Parser numbers arrive as Long and are unboxed before they are narrowed to int.
            id = (int) (long) map.get("unt");
            downloads = (int) (long) map.get("dls");
            views = (int) (long) map.get("vws");
            diamonds = (int) (long) map.get("dia");
            favoriteCount = (int) (long) map.get("fav");
            comments = (int) (long) map.get("com");
            premium = (Boolean) map.get("pro");
        } else {
            id = ProfileFactory.indexOfName(url);
            if (id == -1) {
                throw new IllegalArgumentException();
            }
            categories = ProfileFactory.readItemEntries(id);
            this.tags = ProfileFactory.readItemIdStrings(id);
            title = ProfileFactory.readBannerName(id);
            postedDate = ProfileFactory.readPostedDate(id);
            updatedDate = ProfileFactory.readUpdatedDate(id);
            downloads = ProfileFactory.readDownloads(id);
            views = ProfileFactory.readViews(id);
            diamonds = ProfileFactory.readDiamonds(id);
            favoriteCount = ProfileFactory.readFavorites(id);
            comments = ProfileFactory.readComments(id);
            premium = ProfileFactory.isCollection(id);
        }
        final JsonArray list = (JsonArray) map.get("str");
        schematics = new ArrayList<>(list.size());
        // A broken schematic entry is logged and left out rather than failing the whole project.
        for (Object structureStub : list) {
            try {
                schematics.add(new Schematic((DataMap) structureStub, this));
            } catch (IllegalArgumentException e) {
                Logs.log(e);
            }
        }
        // Any variant that is not yet converted triggers a conversion request to Library for this
        // project.
        for (Schematic schematic : schematics) {
            if (!schematic.isConverted()) {
                Library.convertProject(new ProgressSink(), this, ProfileFactory.createProfile(id), false);
            }
        }
        // A project with no usable schematics is rejected rather than kept empty.
        if (schematics.size() == 0) {
            throw new IllegalArgumentException("no strs");
        }
    }

    /**
     * Shows an error dialog that points the user at the log file's absolute path, then writes a
     * marker line to the log.
     */
    private static void showConvertError() {
        final String file = ((MLogImpl) Logs.getLogger()).getOutput().getAbsolutePath();
        Dialogs.show(
                App.getFrame(),
                Messages.get("errConv") + Messages.format("sendLog", new Object[]{file}),
                UrlPrefix.DIALOG + "error-convert/"
        ).setTitle2("error");
        Logs.log("setStr == null");
    }

    /**
     * Here pro is the premium flag, while Author uses pro for its project list; the two maps are
     * separate.
     */
    public @NotNull DataMap toMap() {
        DataMap map = new DataMap();
        final JsonArray list = new JsonArray();
        for (Schematic schematic : schematics) {
            list.add(schematic.serialize());
        }
        map.put("str", list);
        final JsonArray array = new JsonArray();
        array.addAll(Arrays.asList(categories));
        map.put("con", array);
        final JsonArray tagsArray = new JsonArray();
        tagsArray.addAll(Arrays.asList(tags));
        map.put("tag", tagsArray);
        map.put("unt", id);
        map.put("url", url);
        map.put("thb", thumbnail);
        map.put("tit", title);
        map.put("pst", postedDate);
        map.put("upt", updatedDate);
        map.put("dls", downloads);
        map.put("vws", views);
        map.put("dia", diamonds);
        map.put("fav", favoriteCount);
        map.put("com", comments);
        map.put("pro", premium);
        return map;
    }

    /**
     * Outside debug mode it throws before any download. The banner entry decides the route: a name
     * ending in .z is fetched as a zip, anything else as one .schematic.
     */
    void convert(ProgressSink sink) throws DownloadException, IOException {
        if (!Bootstrap.isDebugMode())
            throw new IllegalArgumentException();
        final String schematicCacheDirectory = ThemeManager.getCacheDirectory() + ModConstants.structuresDir;
        final String name = ProfileFactory.readBannerEntry(id);
        // Only the last path segment names local files; for example, dir/house.z gives
        // toSafeName("house.z").
        String safeName = FileNames.toSafeName(name.substring(name.lastIndexOf('/') + 1));
        if (name.endsWith(".z")) {
            convertZip(sink, schematicCacheDirectory, name, safeName);
        } else {
            convertSchematic(sink, schematicCacheDirectory, name, safeName);
        }
    }

    private void convertZip(ProgressSink sink, String schematicCacheDirectory, String name, String safeName) throws DownloadException, IOException {
        final long t = System.currentTimeMillis();
        // Drops the .z suffix. For example, dir/house.z is downloaded from the download URL plus
        // dir/house.zip and saved as the safe form of dir/house plus .zip.
        final String fileName = name.substring(0, name.length() - 2);
        final File zipFile = new File(schematicCacheDirectory + FileNames.toSafeName(fileName) + ".zip");
        SchematicDownloader.download(zipFile, new URL(ModConstants.schematicDownloadUrl + fileName + ".zip"));
        sink.reportDownloadTime(System.currentTimeMillis() - t);
        // Strips .z from the safe name as well, if it survived toSafeName, to name the extraction
        // folder.
        if (safeName.endsWith(".z"))
            safeName = safeName.substring(0, safeName.length() - 2);
        final LinkedList<MTuple<String, String>> names = SchematicDownloader.unzipSchematics(schematicCacheDirectory + safeName + '/', zipFile);
        // The archive is deleted once extracted; only the .schematic files remain until each one
        // is converted.
        zipFile.delete();
        final long t2 = System.currentTimeMillis();
        int count = 0;
        for (MTuple<String, String> nameTuple : names) {
            Schematic match = null;
            for (Schematic schematic : schematics) {
                // If a variant is unnamed and several files were extracted, the convert error is
                // shown, but matching still continues below.
                if (schematic.getName() == null && names.size() > 1) {
                    showConvertError();
                }
                // The first variant that is unnamed, or whose name equals the extracted structure
                // name, is taken.
                if (schematic.getName() == null || schematic.getName().equals(nameTuple.getFirst())) {
                    match = schematic;
                    break;
                }
            }
            if (match == null) {
                showConvertError();
            } else {
                // Each matched file is converted to a .str beside it, the path is stored on the
                // variant and the source .schematic is deleted; count includes only matched files.
                final File schematicFile = new File(nameTuple.getSecond() + ".schematic");
                SchematicConverter.convertWithOptions(sink, match, schematicFile, new File(nameTuple.getSecond() + ".str"), this);
                Refresher.refresh();
                count++;
                match.setStrFile(nameTuple.getSecond() + ".str");
                schematicFile.delete();
            }
        }
        sink.reportCount(count);
        sink.reportConvertTime(System.currentTimeMillis() - t2);
    }

    private void convertSchematic(ProgressSink sink, String schematicCacheDirectory, String name, String safeName) throws DownloadException, MalformedURLException {
        final long t = System.currentTimeMillis();
        final File schematicFile = new File(schematicCacheDirectory + safeName + ".schematic");
        SchematicDownloader.download(schematicFile, new URL(ModConstants.schematicDownloadUrl + name + ".schematic"));
        sink.reportDownloadTime(System.currentTimeMillis() - t);
        final long t2 = System.currentTimeMillis();
        final String strFilePath = schematicCacheDirectory + safeName + ".str";
        // A single file always goes to the first variant, so schematics must not be empty here.
        SchematicConverter.convertWithOptions(sink, schematics.get(0), schematicFile, new File(schematicCacheDirectory + safeName + ".str"), this);
        Refresher.refresh();
        sink.reportCount(1);
        sink.reportConvertTime(System.currentTimeMillis() - t2);
        schematics.get(0).setStrFile(strFilePath);
        schematicFile.delete();
    }

    public @Nullable Schematic findSchematic(String name) {
        for (Schematic schematic : schematics) {
            if (Objects.equals(schematic.getName(), name)) {
                return schematic;
            }
        }
        return null;
    }

    private void addSchematic(String[] data) {
        // The split data carries a name only when it has exactly three fields; otherwise the
        // variant is unnamed and matched as null.
        final String name = data.length == 3 ? data[2] : null;
        // An existing variant with the same name, null included, is kept and the new data is
        // ignored.
        final Schematic schematic = findSchematic(name);
        if (schematic == null) {
            final Schematic newSchematic = new Schematic(data, this);
            schematics.add(newSchematic);
        }
    }

    public void loadSchematics() {
        final String[] rawData = ProfileFactory.getVariants(id);
        for (String raw : rawData) {
            String[] split = raw.split("\ufffb");
            addSchematic(split);
        }
    }

    /**
     * Removes only the first variant whose name equals name; two nulls count as equal.
     */
    public boolean removeSchematic(String name) {
        for (int i = 0; i < schematics.size(); i++) {
            final Schematic schematic = schematics.get(i);
            if (Objects.equals(schematic.getName(), name)) {
                schematics.remove(i);
                return true;
            }
        }
        return false;
    }

    public @NotNull ProfileInfo toProjectData() {
        // Premium projects are rebuilt through the indexed profile method, others through the
        // plain one.
        return premium ? ProfileFactory.createIndexedProfile(id) : ProfileFactory.createProfile(id);
    }

    public Author getAuthor() {
        return author;
    }

    public List<Schematic> getSchematics() {
        return schematics;
    }

    public String[] getTags() {
        return tags;
    }

    public @NotNull String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }

    public boolean isPremium() {
        return premium;
    }

    public String getTitle() {
        return title;
    }
}
