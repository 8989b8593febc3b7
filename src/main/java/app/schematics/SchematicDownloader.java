/*
 * Fetches a remote file to disk and unpacks .schematic entries from a zip archive, turning
 * failures into DownloadException with a reason code where one can be told. download() streams the
 * HTTP response into the target file. When the TLS handshake fails and getOperatingSystem()
 * returns 0, it retries through a PowerShell command run in a cmd process. When the host cannot be
 * resolved, it pings a fixed host to choose between NO_ACCESS and NO_INTERNET. unzipSchematics()
 * returns the structure names and base paths that Project.convertZip() matches against its
 * variants.
 */
package app.schematics;

import org.jetbrains.annotations.NotNull;
import app.log.Logs;
import app.theme.ThemeManager;
import app.util.FileNames;
import ui.MTuple;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.net.ssl.SSLHandshakeException;

final class SchematicDownloader {

    private SchematicDownloader() {}

    public static void download(@NotNull File file, @NotNull URL url) throws DownloadException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.addRequestProperty("User-Agent", "Mozilla/4.76");
            final InputStream stream = connection.getInputStream();
            final FileOutputStream fileStream = new FileOutputStream(file);
            final byte[] bytes = new byte[1024];
            int len;
            // Copies in 1024-byte blocks until read returns -1 at end of stream, replacing any
            // earlier file contents.
            while ((len = stream.read(bytes)) != -1) {
                fileStream.write(bytes, 0, len);
            }
            fileStream.flush();
            fileStream.close();
            stream.close();
        } catch (SSLHandshakeException e) {
            // fall back to PowerShell when the handshake fails in Java
            if (ThemeManager.getOperatingSystem() == 0) {
                Logs.log("treated: ", e);
                try {
                    // Both the url and the path are single-quoted, so spaces and quotes in them
                    // stay inside one argument.
                    final String command =
                            "Invoke-WebRequest " + quotePowerShell(url.toString()) + " -O " + quotePowerShell(file.getAbsolutePath());
                    runCommand(null, null, "powershell", command);
                } catch (@NotNull IOException | InterruptedException e1) {
                    Logs.log("download with cmd failed: ", e1);
                    // Restores the interrupt flag before wrapping, so callers can still see the
                    // interruption.
                    if (e1 instanceof InterruptedException)
                        Thread.currentThread().interrupt();
                    throw new DownloadException("download failed: " + url, e1);
                }
            } else {
                Logs.log("not treated: ", e);
                throw new DownloadException("no certificate: " + url).setCode(DownloadException.NO_CERTIFICATE);
            }
        } catch (UnknownHostException e) {
            Logs.log(e);
            try {
                // a reachable ping target means only this host is blocked
                final Process process = Runtime.getRuntime().exec("ping update-server.example");
                // Blocks until ping exits, and only exit code 0 selects NO_ACCESS. The
                // DownloadException thrown here passes out of this try, because only IOException
                // and InterruptedException are caught below.
                int ret = process.waitFor();
                if (ret == 0) {
                    throw new DownloadException("no access to: " + url).setCode(DownloadException.NO_ACCESS);
                } else
                    throw new DownloadException("no internet connection: ").setCode(DownloadException.NO_INTERNET);
            } catch (@NotNull IOException | InterruptedException e2) {
                Logs.log(e2);
                if (e2 instanceof InterruptedException)
                    Thread.currentThread().interrupt();
                throw new DownloadException("download failed: " + url, e2);
            }
        } catch (Exception e) {
            Logs.log(e);
            throw new DownloadException("download failed: " + url, e);
        } finally {
            // Disconnect runs on every path, including after the fallback command.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Wraps value in single quotes and doubles every ASCII or typographic single-quote character;
     * for example, a'b becomes 'a''b'. Any line-break character makes it throw IOException
     * instead.
     */
    private static @NotNull String quotePowerShell(@NotNull String value) throws IOException {
        final StringBuilder builder = new StringBuilder(value.length() + 2).append('\'');
        for (int i = 0; i < value.length(); i++) {
            final char c = value.charAt(i);
            if (c == '\r' || c == '\n' || c == '\u0085' || c == '\u2028' || c == '\u2029') {
                throw new IOException("line break in command argument");
            }
            if (c == '\'' || c == '\u2018' || c == '\u2019' || c == '\u201A' || c == '\u201B') {
                builder.append(c);
            }
            builder.append(c);
        }
        return builder.append('\'').toString();
    }

    /**
     * Starts cmd and writes each command as its own input line. It then closes the input so cmd
     * reaches end of input, and waits for the process to exit.
     */
    private static void runCommand(String... commands) throws IOException, InterruptedException {
        Runtime runtime = Runtime.getRuntime();
        Process process = runtime.exec(new String[]{"cmd"});
        PrintWriter out = new PrintWriter(process.getOutputStream());
        for (String command : commands) {
            out.println(command);
        }
        out.close();
        process.waitFor();
    }

    /**
     * Extracts only entries ending in .schematic into directory, creating it when first needed,
     * and returns one pair per file written: the safe structure name and the path without
     * extension. For example, pack/House.schematic is written to directory plus the safe form of
     * House, plus .schematic.
     */
    public static @NotNull LinkedList<MTuple<String, String>> unzipSchematics(@NotNull String directory, @NotNull File inputFile) throws IOException {
        final ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(inputFile)));
        ZipEntry ze;
        LinkedList<MTuple<String, String>> names = new LinkedList<>();
        while ((ze = zis.getNextEntry()) != null) {
            final String name = ze.getName();
            if (name.endsWith(".schematic")) {
                File folder = new File(directory);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                final int index = name.lastIndexOf('/');
                final String shortName = name.substring(index + 1);
                // skip macOS resource-fork entries
                if (!(ze.getName().startsWith("__MACOSX") && shortName.startsWith("._"))) {
                    final String structureName = FileNames.toSafeName(stripSchematicExtension(shortName));
                    final String basePath = directory + structureName;
                    final FileOutputStream fos = new FileOutputStream(basePath + ".schematic");
                    final byte[] bytes = new byte[8192];
                    int length;
                    // ZipInputStream.read stops at the end of the current entry, so each file
                    // receives only its own bytes.
                    while ((length = zis.read(bytes)) != -1) {
                        fos.write(bytes, 0, length);
                    }
                    fos.close();
                    names.add(new MTuple<>(structureName, basePath));
                }
            }
        }
        zis.close();
        return names;
    }

    /**
     * Removes one trailing .schematic, so a.schematic gives a; other names pass through unchanged.
     */
    private static @NotNull String stripSchematicExtension(String shortName) {
        if (shortName.endsWith(".schematic"))
            shortName = shortName.substring(0, shortName.length() - ".schematic".length());
        return shortName;
    }
}
