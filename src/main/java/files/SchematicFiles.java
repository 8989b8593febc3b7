package files;

import app.theme.ThemeManager;

import org.jetbrains.annotations.NotNull;

import java.io.File;

import structure.StructureCache;

import static mod.ModConstants.strExt;

/**
 * The files that scanned structures are saved to.
 */
public final class SchematicFiles {

    private SchematicFiles() {
    }

    /**
     * @return the .str file of the local structure with the given name, in the folder of the local structures
     */
    @NotNull
    public static File fileFor(@NotNull String name) {
        return new File(ThemeManager.getCacheDirectory() + StructureCache.FOLDER_NAME + name + strExt);
    }
}
