/*
 * Counts the binary digits a value, or the largest of a group, needs. For example, 5 prints as
 * "101", so it needs 3.
 */
package compress;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;

public final class BitMath
{
	public static final int BITS_PER_INT = 32;

	private BitMath()
	{
	}

	public static int maxBitLength(@NotNull int[] pInts)
	{
		// Starting at 0 means negative entries are skipped, and an empty input yields 1, the
		// length of "0".
		int max = 0;
		for (int i : pInts)
		{
			if (i > max)
				max = i;
		}
		return bitLength(max);
	}

	public static int maxBitLength(@NotNull Collection<Integer> pInts)
	{
		int max = 0;
		for (int i : pInts)
		{
			if (i > max)
				max = i;
		}
		return bitLength(max);
	}

	public static int bitLength(int pInt)
	{
		return Integer.toBinaryString(pInt).length();
	}
}
