/*
 * Starts the mod: main reads an optional debug flag, then start sets up theme paths and logging on
 * the calling thread and queues the remaining loaders on MasterThread pools, some of which spawn
 * plain threads. Static state ties the steps together: settingsMap and pathsMap hold preferences,
 * settings holds the usage log read by ModLogger and UpdateChecker, and each init method has its
 * own Gate that is opened in a finally block. Five completion callbacks feed finishStep, and the
 * fifth one launches the window when openWin is "start" and opens initOnce.
 */
package mod;

import frame.App;

import app.ism.SettingsSetup;
import app.ism.UsageLog;
import app.log.MLogImpl;
import app.log.Logs;
import app.profile.StringTables;
import app.schematics.Favorites;
import app.schematics.Library;
import app.theme.ThemeManager;
import app.thread.Gate;
import app.thread.MasterThread;

import blockgrid.BlockPalette;

import catalog.StrListCatalog;

import gui.settings.MSettings;

import jsonparser.JsonException;

import look.style.DarkVaderScheme;

import lang.Messages;

import placed.PlacedRegistry;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

import structure.StructureCache;

import ui.ComponentInspector;
import ui.DepthColors;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public final class Bootstrap {

    public static final MSettings settingsMap = new MSettings();
    public static final MSettings pathsMap = new MSettings();

    /**
     * Each init method opens its gate in a finally block, so the gate is opened on the early
     * return, on success and when setup throws.
     */
    private static final Gate initOnce = new Gate(), pathsOnce = new Gate(), logOnce = new Gate(), langOnce = new Gate(), settingsOnce = new Gate();
    @NotNull
    private static final AtomicInteger finishedSteps = new AtomicInteger(0);
    /**
     * Null until initSettings runs; ModLogger checks for null before recording, and loadSettings
     * and UpdateChecker.validate dereference it.
     */
    static UsageLog settings;
    /**
     * whitelisted stays true until loadSettings replaces it with the result of
     * UpdateChecker.validate.
     */
    private static boolean whitelisted = true, debugMode, debugColor;

    private Bootstrap() {
    }

    public static void main(@Nullable String[] args) {
        // Only a first argument equal to "debugColor" turns the flag on; null or empty args leave
        // it false.
        if (null != args && args.length >= 1) debugColor = args[0].equals("debugColor");
        start();
    }

    private static void start() {
        // When await reports true, start opens the gate again and returns without queuing any
        // loaders.
        if (initOnce.await()) {
            initOnce.open();
            return;
        }

        // Paths run first so ThemeManager has its schemes and defaults before initLog builds the
        // log path from the cache directory.
        initPaths();
        initLog();

        MasterThread mt = new MasterThread("", 8);
        // debugMode is read once here, so setDebugMode only affects startup if it is called before
        // start.
        if (debugMode) mt.addAction(BlockPalette::load);
        mt.addAction(Bootstrap::registerSettings);
        mt.addAction(() -> {
            MasterThread mt2 = new MasterThread("", 2);
            mt2.addAction(Bootstrap::initSettings);
            mt2.addAction(Bootstrap::initLang);
            // loadSettings runs after this pool finishes because it needs the UsageLog that
            // initSettings creates.
            mt2.setOnFinished(Bootstrap::loadSettings);
            mt2.start();
        });
        mt.addAction(StructureCache::load);
        mt.addAction(() -> {
            MasterThread mt3 = new MasterThread("", 2);
            mt3.addAction(StringTables::loadCreators);
            mt3.addAction(() -> {
                StringTables.loadProjects();

                // These three threads, mt3's finish callback and mt's finish callback make the
                // five finishStep calls; the StrListCatalog refresh and loadSettings are not
                // counted, so the window can open before either completes.
                new Thread(() -> {
                    try {
                        Favorites.load();
                    } catch (JsonException e) {
                        Logs.log(e);
                    }
                    finishStep();
                }).start();
                new Thread(() -> {
                    Library.load();
                    finishStep();
                }).start();
                new Thread(StrListCatalog::refresh).start();
                new Thread(() -> {
                    PlacedRegistry.loadAll();
                    finishStep();
                }).start();
            });
            mt3.setOnFinished(Bootstrap::finishStep);
            mt3.start();
        });
        mt.setOnFinished(Bootstrap::finishStep);
        mt.start();
    }

    public static void initPaths() {
        try {
            if (pathsOnce.await()) return;

            ThemeManager.setColorSchemeField(new DarkVaderScheme());
            ThemeManager.setIconScheme(new GuiAssetPaths());
            ThemeManager.setBorderScheme(new ModPaths());
            ThemeManager.setStyler(new TableStyler());
            ThemeManager.loadDefaults();

            // Creates the structures folder and any missing parent folders under the cache
            // directory.
            new File(ThemeManager.getCacheDirectory() + ModConstants.structuresDir).mkdirs();
        } finally {
            pathsOnce.open();
        }
    }

    public static void initLog() {
        try {
            if (logOnce.await()) return;

            MLogImpl log = new ModLogger(ThemeManager.getCacheDirectory() + "log.txt", true);
            // The header count is set to Integer.MAX_VALUE and every entry is prefixed with
            // fullVersion and a tab.
            log.setVersionHeaderCount(Integer.MAX_VALUE);
            log.setPrefix(ModConstants.fullVersion + "\t");
            Logs.setLogger(log);
        } finally {
            logOnce.open();
        }
    }

    public static void initLang() {
        try {
            if (langOnce.await()) return;

            Messages.load("lang/english");
            // The thousands separator comes from the "mark" entry of the language file that was
            // just loaded, so the load must come first.
            ThemeManager.setThousandsSeparator(Messages.get("mark"));
        } finally {
            langOnce.open();
        }
    }

    public static void initSettings() {
        try {
            if (settingsOnce.await()) return;

            SettingsSetup.attach(pathsMap);
            // Analytics preferences use their own file and map, separate from setting.txt; the
            // UsageLog is built from this map after the file is opened.
            pathsMap.open(new File(ThemeManager.getCacheDirectory() + "settings_analytics.txt"));
            settings = UsageLog.create(pathsMap);

            SettingsSetup.finish();
        } finally {
            settingsOnce.open();
        }
    }

    private static void registerSettings() {
        // Keys and defaults are registered before the file is opened; each multi entry takes a
        // default and its allowed values, and finishStep reads "openWin".
        settingsMap.addString("MainFrame", "d");
        settingsMap.addMulti("ColorScheme", "DarkVader", new String[]{"DarkVader", "Lightsaber"});
        settingsMap.addMulti("lang", "English", new String[]{"English", "German"});
        settingsMap.addMulti("openWin", "start", new String[]{"start", "world", "never"});
        settingsMap.addMulti("dropExpl", "anyGM", new String[]{"anyGM", "creative", "noGM"});
        settingsMap.addInt("resQuan", 50);
        settingsMap.addBoolean("flattenArea", true);
        settingsMap.addBoolean("flattenRepos", true);
        settingsMap.addBoolean("dropSurvi", true);
        settingsMap.addBoolean("showTips", true);
        settingsMap.addBoolean("viewRes", true);
        settingsMap.addBoolean("viewCre", true);
        settingsMap.addBoolean("viewStrs", true);
        settingsMap.addBoolean("viewLocs", true);
        settingsMap.addBoolean("viewAdded", true);
        settingsMap.addBoolean("viewStrList", true);
        settingsMap.addBoolean("sortByDate", true);
        settingsMap.open(new File(ThemeManager.getCacheDirectory() + "setting.txt"));
        ThemeManager.applySettings(settingsMap);
    }

    private static void loadSettings() {
        UpdateChecker uc = new UpdateChecker();
        // validate may show the fallback itself; ensureFallback shows it whenever the result is
        // false.
        whitelisted = uc.validate();
        settings.setEnabled(whitelisted);

        uc.ensureFallback();
    }

    private static void finishStep() {
        // With five counted callbacks, the fifth increment returns 5 and enters; later calls
        // return 6 or more and do nothing.
        if (3 + 2 == finishedSteps.incrementAndGet()) {
            if (settingsMap.matches("openWin", "start")) {
                if (debugColor) DepthColors.install();
                ComponentInspector.install();
                App.launch();
            }

            // initOnce is opened even when openWin is not "start" and the window stays closed.
            initOnce.open();
        }
    }

    public static void setDebugMode(boolean debugMode) {
        Bootstrap.debugMode = debugMode;
    }

    public static UsageLog getSettings() {
        return settings;
    }

    public static boolean isValidated() {
        return whitelisted;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

}
