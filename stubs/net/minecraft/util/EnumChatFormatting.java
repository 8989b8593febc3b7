// Stand-in for Minecraft 1.7.10: chat formatting codes, written into chat text.
package net.minecraft.util;

public enum EnumChatFormatting {
    DARK_GREEN('2'),
    DARK_RED('4'),
    RESET('r');

    private final String code;

    EnumChatFormatting(char code) {
        this.code = "\u00a7" + code;
    }

    @Override
    public String toString() {
        return code;
    }
}
