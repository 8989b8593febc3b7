package it;

import app.ism.UrlPrefix;
import app.profile.ProfileFactory;
import app.profile.ProfileInfo;
import app.schematics.Library;
import core.Navigation;
import lang.Messages;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import structure.CachedStructure;
import structure.StructureCache;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

/**
 * The game start with the stand-in server: projects are downloaded and converted when added to the library, a missing
 * download shows its error, and the files in the folder of the local structures are imported at start.
 */
class DownloadIT {

    private static final Path SERVER_FILES = Paths.get("stubs/server").toAbsolutePath();
    private static Process server;
    private static Path cache;

    @BeforeAll
    static void startGameWithServer() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ProcessBuilder("python3", "-m", "http.server", Integer.toString(port), "--bind", "127.0.0.1",
                "--directory", SERVER_FILES.toString()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        String root = "http://127.0.0.1:" + port + "/";
        await("the stand-in server answers", () -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(root + "README.txt").openConnection();
                return connection.getResponseCode() == 200;
            } catch (Exception e) {
                return false;
            }
        });

        Path home = Files.createTempDirectory("ism-download");
        cache = home.resolve(".minecraft/mods/ism-2");
        // the local structures, put into their folder before the start
        Path local = Files.createDirectories(cache.resolve("local_strs"));
        Files.copy(SERVER_FILES.resolve("files/resource_media/schematic/2018/01/tiny-hut-42.schematic"), local.resolve("hut.schematic"));
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(local.resolve("cell.str").toFile()))) {
            // 2 × 1 × 2, three blocks of two palette entries, then one air cell
            out.writeChars("\u00f73\u00ff\u00fd\u0002\u00ff\u00fa\u0002\u00ff\u00fb\u0001\u00ff\u00fc\u0002\u00ff\u00e90\u00ff\u00ea0\u00ff\u00eb0"
                    + "\u00ff\u00fe\u0000\u0001\u0002\u0002\u0003\u0000\u0000");
        }

        System.setProperty("user.home", home.toString());
        System.setProperty("ism.server", root);
        dev.StandInGame.main(new String[0]);
        await("the main window", () -> frame.App.isBusy());
    }

    @AfterAll
    static void stopServer() {
        if (server != null) {
            server.destroy();
        }
    }

    @Test
    void addedProjectsAreDownloadedConvertedListedAndOpenForPlacing() throws Exception {
        ProfileInfo hut = addProject("tiny-hut");
        ProfileInfo well = addProject("stone-well");
        Path log = cache.resolve("log.txt");
        await("the conversions", () -> Library.isLoaded(hut) && Library.isLoaded(well) && read(log).contains("converted stone-well")
                && read(log).contains("converted tiny-hut"));
        assertTrue(Files.exists(cache.resolve("structures/tiny-hut-42.str")));
        assertTrue(Files.exists(cache.resolve("structures/stone-well-1877/stone_well.str")));
        assertTrue(read(log).contains("converted tiny-hut: blocks: 25, structures: 1,"), read(log));
        assertTrue(read(log).contains("converted stone-well: blocks: 22, structures: 1,"), read(log));

        SwingUtilities.invokeAndWait(() -> Navigation.showPage(Navigation.standardView));
        await("the library lists both", () -> texts(Navigation.standardView).containsAll(List.of("Tiny Hut", "Stone Well")));

        // the place button of the detail page; a second structure's place page after a first placement
        SwingUtilities.invokeAndWait(() -> Library.placeItem(hut, new String[0]));
        await("the placement page", () -> Navigation.isShowing(Navigation.placementPage) && texts(Navigation.placementPage).contains("Tiny Hut"));
        SwingUtilities.invokeAndWait(() -> GameIT.button(Navigation.placementPage, "plcStr").doClick());
        SwingUtilities.invokeAndWait(() -> Library.placeItem(well, new String[0]));
        await("the placement page", () -> Navigation.isShowing(Navigation.placementPage) && texts(Navigation.placementPage).contains("Stone Well"));
        await("the x, y and z fields laid out", () -> List.of("fX", "fY", "fZ").stream()
                .allMatch(name -> GameIT.field(Navigation.placementPage, name).getHeight() > 0));
    }

    @Test
    void missingDownloadShowsTheDownloadError() throws Exception {
        addProject("lighthouse");
        String name = UrlPrefix.DIALOG + "error-download/";
        await("the error", () -> findWindow(name) != null);
        Window dialog = findWindow(name);
        assertTrue(texts(dialog).stream().anyMatch(t -> t.startsWith(Messages.get("errConv")) && t.contains("lighthouse-3301777.schematic")),
                texts(dialog).toString());
        SwingUtilities.invokeAndWait(dialog::dispose);
    }

    @Test
    void localFilesAreImportedAtStartAndListed() throws Exception {
        List<String> names = StructureCache.getEntries().stream().map(CachedStructure::getName).sorted().collect(Collectors.toList());
        assertEquals(List.of("cell", "hut"), names);
        assertTrue(Files.exists(cache.resolve("local_strs/hut.str")));

        SwingUtilities.invokeAndWait(() -> Navigation.showPage(Navigation.structureView));
        await("the local library lists both", () -> {
            List<String> shown = texts(Navigation.structureView);
            return shown.containsAll(List.of("cell", "hut", Messages.format("te.blocksArea", "3", "2", "1", "2"),
                    Messages.format("te.blocksArea", "25", "3", "3", "3")));
        });
    }

    private static ProfileInfo addProject(String slug) throws Exception {
        ProfileInfo project = ProfileFactory.createProfile(ProfileFactory.indexOfName(slug));
        // the add button of the detail page
        SwingUtilities.invokeAndWait(() -> Library.toggleItem(project));
        return project;
    }

    static Window findWindow(String name) {
        for (Window window : Window.getWindows()) {
            if (window.isShowing() && name.equals(window.getName())) {
                return window;
            }
        }
        return null;
    }

    private static String read(Path file) {
        try {
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static List<String> texts(Component root) {
        List<String> texts = new ArrayList<>();
        try {
            SwingUtilities.invokeAndWait(() -> collect(root, texts));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return texts;
    }

    private static void collect(Component component, List<String> texts) {
        if (component instanceof JTextComponent) {
            texts.add(((JTextComponent) component).getText());
        } else if (component instanceof JLabel) {
            texts.add(((JLabel) component).getText());
        } else if (component instanceof AbstractButton) {
            texts.add(((AbstractButton) component).getText());
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                collect(child, texts);
            }
        }
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(100);
        }
    }
}
