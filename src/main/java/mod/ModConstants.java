package mod;

import java.io.File;

import ui.Constants;

public interface ModConstants {

    String modId = "ism";
    String modName = "Instant Structures Mod (ISM)";

    String mcVersion = "1.7.10";
    String mcVersionAlt = "1.7.10";
    String modVersion = "2.6.1";
    /**
     * Gives "2.6.1 MC-1.7.10". It is used as the log prefix, as the registry entry and as the line
     * key in the update list.
     */
    String fullVersion = modVersion + " MC-" + mcVersion;

    String fileSeparator = File.separator;
    /**
     * Gives "/assets/ism/". The lang and GUI texture paths are built from it.
     */
    String assetRoot = "/assets/" + modId + "/";
    String langRoot = assetRoot + "lang/";
    String guiTexturesRoot = assetRoot + "textures/gui/";

    /**
     * The server for downloads, images and the structure lists, from the JVM property {@code ism.server} (e.g.
     * {@code http://127.0.0.1:8000/}, ending in a slash); null for the original addresses. A set server keeps the path
     * tails of the original addresses: {@code files/resource_media/schematic/}, {@code files/avatar/},
     * {@code files/profile_banner/}, {@code files/resource_media/screenshot/} and the lists at its root.
     */
    String server = System.getProperty("ism.server");

    String schematicDownloadUrl = (server == null ? "https://s3.amazonaws.com/static.planetminecraft.com/" : server) + "files/resource_media/schematic/";
    String avatarUrl = (server == null ? "https://static.planetminecraft.com/" : server) + "files/avatar/";
    String bannerUrl = (server == null ? "https://static.planetminecraft.com/" : server) + "files/profile_banner/";
    String screenshotUrl = (server == null ? "https://static.planetminecraft.com/" : server) + "files/resource_media/screenshot/";
    /**
     * With a server set, the lists are read from its root and the other addresses keep their path
     * tails.
     */
    String listUrl = server == null ? "https://list-server.example/" : server;

    /**
     * Relative to the cache directory. The trailing separator lets a file name be appended
     * directly.
     */
    String structuresDir = "structures" + Constants.FILE_SEPARATOR;
    String strExt = ".str";
    String schematicExt = ".schematic";
    String zipExt = ".zip";
    String zExt = ".z";

}
