/*
 * Decides at startup whether this mod version counts as verified. validate first reads a local
 * registry file and the remote update list; if the version is not registered, it checks a remote
 * blacklist and the jar path. Depending on the outcome it saves the registry, shows a notice after
 * releasing resources, or opens the fallback window. It then logs the decision to Bootstrap's
 * usage log, so initSettings must have run before validate is called.
 */
package mod;

import frame.Fallback;
import frame.Notice;
import frame.Resources;

import app.log.Logs;
import app.theme.ThemeManager;

import de.maggicraft.ism.ISMMain;

import io.MIOUtil;

import app.data.DataMap;

import json.model.JsonArray;

import app.parser.DataParser;

import jsonparser.JsonException;

import org.jetbrains.annotations.NotNull;

import ui.Constants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class UpdateChecker {

    /**
     * Set only by checkJarLocation, so it stays empty when the version was already registered;
     * validate passes it to logStatus.
     */
    private static String jarPath = "";

    @NotNull
    private final File registryFile = new File(new File(ThemeManager.getCacheDirectory()).getParentFile().getParentFile(), "ims.rg");
    /**
     * Filled by isRegistered and reused by saveRegistry, so versions recorded earlier are kept
     * when a new one is added.
     */
    private ArrayList<String> registry;

    /**
     * The first line beginning with "posts" that fetchUpdateStatus reads before its version line;
     * cleanup shows it and it stays null if none is found.
     */
    private String postsLine;
    private boolean verified;

    public static boolean isWhitelisted() {
        try {
            return isNotBlacklisted(ModConstants.modVersion, ModConstants.mcVersion);
        } catch (Exception e) {
            Logs.log(e);
            return true;
        }
    }

    public static boolean checkJarLocation() {
        boolean lockOff = false;

        String jarPath = ISMMain.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        UpdateChecker.jarPath = trimJarPath(jarPath);
        // The test uses the untrimmed path, which must contain the mod id, mod version and game
        // version; only the trimmed form is stored.
        return lockOff || (jarPath.contains(ModConstants.modId) && jarPath.contains(ModConstants.modVersion) && jarPath.contains(ModConstants.mcVersion));
    }

    public static String trimJarPath(String s) {
        String jar = ".jar!";
        // For a path like "/a/b/ism-2.6.1.jar!/x", the path is cut after ".jar!" and then reduced
        // to its last segment, "/ism-2.6.1.jar!".
        if (s.contains(jar)) s = s.substring(0, s.indexOf(jar) + jar.length());
        if (s.contains(Constants.FILE_SEPARATOR)) {
            s = s.substring(s.lastIndexOf(Constants.FILE_SEPARATOR));
        }
        return s;
    }

    private static void openFallback() {
        Fallback.open();
    }

    // returns false if the version is listed in the blacklist
    public static boolean isNotBlacklisted(String version, String minecraftVersion) throws IOException {
        URL url = new URL("https://updates.example/blacklist.txt");
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) url.openConnection();
            con.addRequestProperty("User-Agent", "Mozilla/4.76");
            InputStream s = con.getInputStream();

            BufferedReader r = new BufferedReader(new InputStreamReader(s));

            String s1;
            while (null != (s1 = r.readLine())) {
                // A line matches either the plain mod version or the full "version MC-gameVersion"
                // form.
                if (s1.equals(version) || s1.equals(version + " MC-" + minecraftVersion)) {
                    r.close();
                    s.close();

                    return false;
                }
            }

            r.close();
            s.close();
        } catch (UnknownHostException e) {
            // Unknown host and missing file count as not blacklisted; other IOExceptions reach
            // isWhitelisted, which also returns true.
            Logs.log("no connection " + url.getPath(), e);
            return true;
        } catch (FileNotFoundException e) {
            Logs.log("blacklist not found " + url.getPath(), e);
            return true;
        } finally {
            if (null != con) con.disconnect();
        }
        return true;
    }

    boolean validate() {
        StringBuilder msg = new StringBuilder(ModConstants.fullVersion);
        boolean logState = false;
        boolean rg = isRegistered();
        boolean od = checkOnline();
        boolean wl = false, jl = false;

        msg.append("rg: ").append(rg).append(", od: ").append(od);
        // A registered version is verified without further checks; otherwise verified needs both
        // the blacklist check and the jar check to pass.
        verified = rg;

        if (rg) {
            if (od) {
                logState = true;
                // When registered and the update list says true, resources are released and the
                // posts notice is shown; when registered but the list says false, nothing is
                // logged.
                cleanup();
            }
        } else {
            try {
                logState = true;

                wl = isWhitelisted();
                jl = checkJarLocation();
                verified = wl && jl;

                msg.append(", wl: ").append(wl).append(", on: ").append(jl);

                if (verified) {
                    // The registry is written only when the update list did not answer true; when
                    // it did, cleanup runs in the finally block.
                    if (!od) saveRegistry();
                } else {
                    openFallback();
                }
            } catch (Exception e) {
                Logs.log(e);
            } finally {
                if (od && verified) cleanup();
            }
        }

        if (logState) {
            Logs.log(msg.toString());
            // Bootstrap.getSettings() is created by initSettings, which runs before loadSettings
            // calls validate.
            Bootstrap.getSettings().logStatus(jarPath, verified, rg, od, wl, jl);
        }

        return verified;
    }

    public boolean isRegistered() {
        if (!registryFile.exists()) return false;

        String contend = MIOUtil.readCompressedStr(registryFile);
        try {
            // The file holds a data map whose "reg" array lists registered full versions; a
            // missing array counts as not registered.
            JsonArray posts = (JsonArray) ((DataMap) new DataParser().parse(contend)).get("reg");
            if (null == posts) return false;

            registry = new ArrayList<>(posts.size());
            for (Object p : posts) {
                String s = (String) p;
                registry.add(s);

                // Returns at the first match, so registry then holds only the entries up to and
                // including it.
                if (s.equals(ModConstants.fullVersion)) return true;
            }
        } catch (JsonException e) {
            Logs.log(e);
            // an unreadable registry counts as registered
            return true;
        }
        return false;
    }

    private boolean checkOnline() {
        try {
            // check online
            return fetchUpdateStatus(ModConstants.fullVersion, ModConstants.mcVersion);
        } catch (Exception e) {
            Logs.log(e);
            return false;
        }
    }

    private void cleanup() {
        Resources.release();
        Notice.show(postsLine);
        new Notice();
    }

    public void saveRegistry() {
        DataMap wrapper = new DataMap();
        wrapper.put("vers", "1");
        JsonArray posts = new JsonArray();
        if (null != registry) posts.addAll(registry);
        // The current full version is added at most once, and the "vers" field is always written
        // as "1".
        if (!posts.contains(ModConstants.fullVersion)) posts.add(ModConstants.fullVersion);
        wrapper.put("reg", posts);
        // isRegistered reads the result back through MIOUtil.readCompressedStr.
        MIOUtil.write(registryFile, wrapper.toText(), true);
    }

    public boolean fetchUpdateStatus(String version, String minecraftVersion) throws MalformedURLException {
        URL url = new URL("https://updates.example/update" + minecraftVersion + ".txt");
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) url.openConnection();
            con.addRequestProperty("User-Agent", "Mozilla/4.76");
            InputStream s = con.getInputStream();

            BufferedReader r = new BufferedReader(new InputStreamReader(s));

            String s1;
            while (null != (s1 = r.readLine())) {
                // The first line that begins with the version decides the result by its last
                // character: "2.6.1 MC-1.7.10 t" gives true and "... f" gives false, while any
                // other character throws.
                if (s1.startsWith(version)) {
                    r.close();
                    s.close();

                    char last = s1.charAt(s1.length() - 1);
                    if (last == 't') return true;
                    else if (last == 'f') return false;
                    else throw new IllegalArgumentException("illegal format");
                }

                if (null == postsLine && s1.startsWith("posts")) postsLine = s1;
            }

            r.close();
            s.close();
        } catch (UnknownHostException e) {
            Logs.log("no connection " + url.getPath(), e);
        } catch (FileNotFoundException e) {
            Logs.log("update file not found " + url.getPath(), e);
        } catch (SocketTimeoutException e) {
            Logs.log("timeout", e);
        } catch (IOException e) {
            Logs.log(e);
        } finally {
            if (null != con) con.disconnect();
        }
        // Network and I/O failures are logged and answered with false, as is a list without a
        // matching line.
        return false;
    }

    public void ensureFallback() {
        if (!verified) openFallback();
    }

    @NotNull
    public File getRegistryFile() {
        return registryFile;
    }

    public String getPostsLine() {
        return postsLine;
    }

}
