package mod;

import java.io.File;

import ui.Constants;

public interface ModConstants {

    String modId = "ism";
    String modName = "Instant Structures Mod (ISM)";

    String mcVersion = "1.7.10";
    String mcVersionAlt = "1.7.10";
    String modVersion = "2.6.1";
    String fullVersion = modVersion + " MC-" + mcVersion;

    String fileSeparator = File.separator;
    String assetRoot = "/assets/" + modId + "/";
    String langRoot = assetRoot + "lang/";
    String guiTexturesRoot = assetRoot + "textures/gui/";

    String schematicDownloadUrl = "https://s3.amazonaws.com/static.planetminecraft.com/files/resource_media/schematic/";

    String structuresDir = "structures" + Constants.FILE_SEPARATOR;
    String strExt = ".str";
    String schematicExt = ".schematic";
    String zipExt = ".zip";
    String zExt = ".z";

}
