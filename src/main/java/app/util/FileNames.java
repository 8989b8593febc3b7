package app.util;

import org.jetbrains.annotations.NotNull;

public final class FileNames {

    private FileNames() {
    }

    /**
     * @param name a name
     * @return the name with every char that is not allowed in a file name (\ / : * ? " < > | and control chars)
     * replaced by '_'
     */
    @NotNull
    public static String toSafeName(@NotNull String name) {
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < ' ' || c == 127 || "\\/:*?\"<>|".indexOf(c) != -1) {
                sb.append('_');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
