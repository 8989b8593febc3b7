/*
 * Holds an immutable block position and packs it into one long: 26 bits of x, 12 bits of y and 26
 * bits of z. unpack reverses pack using sign-extending shifts.
 */
package mod;

public class PackedPos {
    private static final long X_MASK = 0x3FFFFFFL;
    private static final long Y_MASK = 0xFFFL;
    private static final long Z_MASK = 0x3FFFFFFL;

    private int x;
    private int y;
    private int z;

    public PackedPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public PackedPos offset(int dx, int dy, int dz) {
        // No method changes the fields, so returning this for a zero offset gives the same result
        // as a copy.
        return 0 == dx && 0 == dy && 0 == dz ? this : new PackedPos(this.x + dx, this.y + dy, this.z + dz);
    }

    public long pack() {
        // x occupies bits 38 to 63, y bits 26 to 37 and z bits 0 to 25; values outside
        // -33554432..33554431 for x and z, or -2048..2047 for y, wrap around.
        return (this.x & X_MASK) << 38 | (this.y & Y_MASK) << 26 | this.z & Z_MASK;
    }

    public static PackedPos unpack(long packedPos)
    {
        final int x = (int)(packedPos >> 38);
        // The left shift moves y's top bit to bit 63 and the arithmetic right shift brings it back
        // down with its sign extended, so y = -1 is stored as 0xFFF and unpacks to -1 again.
        final int y = (int)(packedPos << 26 >> 52);
        final int z = (int)(packedPos << 38 >> 38);
        return new PackedPos(x, y, z);
    }

    @Override
    public String toString() {
        return "x: " + x + ", y: " + y + ", z: " + z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }
}
