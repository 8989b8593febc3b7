// Stand-in for Minecraft 1.7.10: reads NBT, a named root compound tag (gzip-compressed in files).
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class CompressedStreamTools {
    /** readCompressed: a gzip stream; closes it */
    public static NBTTagCompound func_74796_a(InputStream in) throws IOException {
        try (DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)))) {
            return func_74794_a(data);
        }
    }

    /** read: an uncompressed stream */
    public static NBTTagCompound func_74794_a(DataInputStream in) throws IOException {
        if (in.readByte() != 10) {
            throw new IOException("Root tag must be a named compound tag");
        }
        in.readUTF();
        return readCompound(in);
    }

    private static NBTTagCompound readCompound(DataInputStream in) throws IOException {
        NBTTagCompound compound = new NBTTagCompound();
        byte type;
        while ((type = in.readByte()) != 0) {
            String key = in.readUTF();
            compound.put(key, readPayload(type, in));
        }
        return compound;
    }

    private static Object readPayload(byte type, DataInputStream in) throws IOException {
        switch (type) {
            case 1:
                return in.readByte();
            case 2:
                return in.readShort();
            case 3:
                return in.readInt();
            case 4:
                return in.readLong();
            case 5:
                return in.readFloat();
            case 6:
                return in.readDouble();
            case 7: {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                return bytes;
            }
            case 8:
                return in.readUTF();
            case 9: {
                byte elementType = in.readByte();
                int length = in.readInt();
                List<Object> list = new ArrayList<>(Math.max(length, 0));
                for (int i = 0; i < length; i++) {
                    list.add(readPayload(elementType, in));
                }
                return list;
            }
            case 10:
                return readCompound(in);
            case 11: {
                int[] ints = new int[in.readInt()];
                for (int i = 0; i < ints.length; i++) {
                    ints[i] = in.readInt();
                }
                return ints;
            }
            default:
                throw new IOException("Unknown NBT tag type " + type);
        }
    }
}
