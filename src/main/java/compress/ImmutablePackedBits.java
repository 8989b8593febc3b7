/*
 * Loads a packed sequence from the layout PackedBits.save writes (width, count, then the words).
 * Once built it offers only reads, equality and hashing, with no way to change the values.
 */
package compress;

import org.jetbrains.annotations.NotNull;
import app.log.Logs;
import data.DataReader;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

import static compress.BitMath.BITS_PER_INT;

public final class ImmutablePackedBits
{
	private final int bitLength;
	private final int length;
	@NotNull
	private final int[] words;

	public ImmutablePackedBits(File pDecompress)
	{
		try
		{
			DataReader reader = new DataReader(pDecompress);
			bitLength = reader.readInt();
			length = reader.readInt();

			// The word count must match the writer's ceil(length*bitLength/32) so that every
			// stored word is read.
			words = new int[(int) Math.ceil((length * bitLength) / 32f)];
			for (int i = 0; i < words.length; i++)
			{
				words[i] = reader.readInt();
			}

			reader.close();
		}
		catch (IOException pE)
		{
			Logs.log(pE);
			// Any read failure is logged and turned into an unchecked exception, so no half-filled
			// instance is returned.
			throw new IllegalArgumentException("invalid init");
		}
	}

	public int get(int pIndex)
	{
		int code = 0;
		for (int i = 0; i < bitLength; i++)
		{
			int index = (pIndex * bitLength) + i;
			// Assembles the value bit by bit, low bit first, so values that cross a word boundary
			// come back whole.
			int bit = ((words[index / BITS_PER_INT] >> (index % BITS_PER_INT)) & 1) << i;
			code = code | bit;
		}
		return code;
	}

	@Override
	public boolean equals(Object pO)
	{
		if (this == pO)
			return true;
		if (pO == null || getClass() != pO.getClass())
			return false;
		ImmutablePackedBits that = (ImmutablePackedBits) pO;
		return bitLength == that.bitLength &&
				length == that.length &&
				Arrays.equals(words, that.words);
	}

	@Override
	public int hashCode()
	{
		int result = Objects.hash(bitLength, length);
		result = 31 * result + Arrays.hashCode(words);
		return result;
	}

	public int getLength()
	{
		return length;
	}

	public int getBitLength()
	{
		return bitLength;
	}
}
