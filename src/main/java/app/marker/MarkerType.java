package app.marker;

import app.ism.ToolItem;

/**
 * Pairs each marker colour with its tool item and message key: red for the first scan point, green
 * for the second.
 */
public enum MarkerType {
    TYPE_RED(ToolItem.BLOCK_RED, "cha.red"),
    TYPE_GREEN(ToolItem.BLOCK_GREEN, "cha.green");

    public static MarkerType[] getAll() {
        return values().clone();
    }

    /**
     * Enum.valueOf throws for a name that matches no constant.
     */
    public static MarkerType fromName(String name) {
        return Enum.valueOf(MarkerType.class, name);
    }

    private final ToolItem color;
    private final String nameKey;

    MarkerType(ToolItem color, String nameKey) {
        this.color = color;
        this.nameKey = nameKey;
    }

    public ToolItem getColor() {
        return color;
    }

    public String getNameKey() {
        return nameKey;
    }
}
