/*
 * Holds typed settings keyed by id and stores them in a text file, one key, separator and value
 * per line. Callers register each setting with the add methods first, then call open, which binds
 * the file and either applies its stored values or writes a new file. Setters check the type, turn
 * the value into text and rewrite the whole file whenever Setting.setValue reports true. Getters
 * read the stored text back and convert it. Listeners are attached to the individual Setting
 * objects rather than to this registry.
 */
package gui.settings;

import org.jetbrains.annotations.NotNull;
import app.log.Logs;
import io.MIOUtil;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

@SuppressWarnings({"UtilityClass", "AssignmentToStaticFieldFromInstanceMethod", "AnonymousHasLambdaAlternative"})
public class MSettings implements SettingConstants {
    // Shared instance for the program; the field is not final, so code can swap it.
    @NotNull
    public static MSettings INSTANCE = new MSettings();

    // Keyed by Setting.getKey(); addSetting rejects a repeated key, so each key occurs once, and
    // HashMap iteration gives save no fixed line order.
    private final HashMap<String, Setting> settings = new HashMap<>();

    private File file;

    // Settings must be registered before this call, because load only applies values for keys
    // already in the map; it must also run before any saving setter, since save writes to file.
    public void open(final File pFile) {
        this.file = pFile;
        if (file.exists()) {
            load();
        } else {
            save();
        }
    }

    public void addBoolean(final String pId, final boolean pDefaultValue) {
        addSetting(new Setting(TYPE_BOOLEAN, pId, pDefaultValue ? TRUE_VALUE : FALSE_VALUE));
    }

    public void addInt(final String pId, final int pDefaultValue) {
        addSetting(new Setting(TYPE_INTEGER, pId, Integer.toString(pDefaultValue)));
    }

    public void addString(final String pId, final String pDefaultValue) {
        addSetting(new Setting(TYPE_TEXT, pId, pDefaultValue));
    }

    // The extra ids go to a separate Setting constructor that takes no type constant.
    public void addMulti(final String pId, final String pDefaultValue, String... pIds) {
        addSetting(new Setting(pId, pDefaultValue, pIds));
    }

    // A repeated key throws IllegalArgumentException and leaves the registered setting unchanged.
    private void addSetting(final Setting pSetting) {
        if (settings.containsKey(pSetting.getKey())) {
            throw new IllegalArgumentException("setting " + pSetting.getKey() + " already exists");
        }
        settings.put(pSetting.getKey(), pSetting);
    }

    public void addListener(final String pId, final SettingListener pListener) {
        getSetting(pId).addListener(pListener);
    }

    // Works on the Setting directly with no lookup, so it also accepts a setting that this
    // registry does not hold.
    public static void addListener(@NotNull final Setting pSetting, final SettingListener pListener) {
        pSetting.addListener(pListener);
    }

    // Each line is split at its first separator, so a value may itself contain the separator;
    // lines whose key is not registered are skipped but still counted in the hash.
    private void load() {
        try {
            String line;
            int hash = 0;
            final BufferedReader reader = new BufferedReader(new FileReader(file));
            while ((line = reader.readLine()) != null) {
                final int separatorIndex = line.indexOf(SEPARATOR);
                final String key = line.substring(0, separatorIndex);
                // Sums the key hash codes in int arithmetic; overflow wraps the same way in
                // keysHash, so the two sums stay comparable.
                hash += key.hashCode();
                final Setting setting = settings.get(key);
                if (setting != null) {
                    setting.setValue(line.substring(separatorIndex + 1));
                }
            }
            reader.close();

            // the file's key set differs from the registered settings
            if (hash != keysHash()) {
                // For example, a file that repeats one key or holds one stale key sums
                // differently, and the rewrite emits only registered settings.
                save();
            }
        } catch (IOException pE) {
            // Read errors are logged and swallowed; values applied before the failure stay in
            // place.
            Logs.log(pE);
        }
    }

    // Writes once if at least one setting's value differs from its default; the loop only raises a
    // flag, so there is at most one save.
    public void saveIfDirty() {
        boolean save = false;
        for (Setting setting : settings.values()) {
            if (!setting.hasValue(setting.getDefaultValue())) {
                save = true;
            }
        }
        if (save) {
            save();
        }
    }

    // An unknown id throws from getSetting, leaving earlier ids reset but not saved; otherwise the
    // file is written once if any reset reports true.
    public void defaultValues(@NotNull String... pIds) {
        boolean save = false;
        for (String id : pIds) {
            if (getSetting(id).reset()) {
                save = true;
            }
        }
        if (save) {
            save();
        }
    }

    // Overwrites the whole file with the text of every setting whose isSet is true, using the file
    // given to open.
    private void save() {
        final StringBuilder out = new StringBuilder();
        for (Setting setting : settings.values()) {
            if (setting.isSet()) {
                out.append(setting.toText());
            }
        }
        MIOUtil.writeText(file, out.toString());
    }

    // Same sum as load builds, taken over the registered keys.
    private int keysHash() {
        int hash = 0;
        for (Setting setting : settings.values()) {
            hash += setting.getKey().hashCode();
        }
        return hash;
    }

    // An unknown id throws NullPointerException; checkType runs before conversion, and booleans
    // are stored as the TRUE_VALUE or FALSE_VALUE text.
    public void setBoolean(final String pId, final boolean pValue) {
        final Setting setting = settings.get(pId);
        if (setting == null) {
            throw new NullPointerException("no setting for key " + pId);
        }
        setting.checkType(TYPE_BOOLEAN);
        setValue(setting, pValue ? TRUE_VALUE : FALSE_VALUE);
    }

    public void setValue(@NotNull final Setting pSetting, final boolean pValue) {
        pSetting.checkType(TYPE_BOOLEAN);
        setValue(pSetting, pValue ? TRUE_VALUE : FALSE_VALUE);
    }

    public void setInt(final String pId, final int pValue) {
        final Setting setting = settings.get(pId);
        if (setting == null) {
            throw new NullPointerException("no setting for key " + pId);
        }
        setting.checkType(TYPE_INTEGER);
        setValue(setting, Integer.toString(pValue));
    }

    public void setValue(@NotNull final Setting pSetting, final int pValue) {
        pSetting.checkType(TYPE_INTEGER);
        setValue(pSetting, Integer.toString(pValue));
    }

    public void setString(final String pId, final String pValue) {
        final Setting setting = settings.get(pId);
        if (setting == null) {
            throw new NullPointerException("no setting for key " + pId);
        }
        setValue(setting, pValue);
    }

    // Every setter ends here, so each accepted change rewrites the whole file at once.
    public void setValue(@NotNull final Setting pSetting, final String pValue) {
        if (pSetting.setValue((pValue))) {
            save();
        }
    }

    // Fails with NullPointerException instead of returning null, so callers never receive a
    // missing setting.
    public Setting getSetting(final String pId) {
        final Setting setting = settings.get(pId);
        if (setting == null) {
            throw new NullPointerException("unknown setting " + pId);
        }
        return setting;
    }

    public String getString(final String pId) {
        return getSetting(pId).getValue();
    }

    // Reads true only when the stored text equals TRUE_VALUE; any other text reads false.
    public boolean getBoolean(final String pId) {
        final Setting setting = settings.get(pId);
        if (setting.getType() != TYPE_BOOLEAN) {
            throw new IllegalArgumentException("wrong mode [0] for " + pId);
        }
        return setting.getValue().equals(TRUE_VALUE);
    }

    // Stored text that is not a decimal int makes Integer.parseInt throw NumberFormatException.
    public int getInt(final String pId) {
        final Setting setting = settings.get(pId);
        if (setting.getType() != TYPE_INTEGER) {
            throw new IllegalArgumentException("wrong mode [1] for " + pId);
        }
        return Integer.parseInt(setting.getValue());
    }

    // Exact, case-sensitive comparison of the stored text.
    public boolean matches(final String pId, final String pValue) {
        return getSetting(pId).getValue().equals(pValue);
    }

    public File getFile() {
        return file;
    }
}
