/*
 * Stores a sequence of ints, each squeezed into the same number of bits, in a plain int array, and
 * writes it to or loads it from a file. The varargs constructor takes the width from the largest
 * value and then fills every slot. The two-argument constructor gives a zeroed sequence to fill
 * with set. save writes the width, count and words through DataOutputStream, the layout both file
 * constructors read.
 */
package compress;

import org.jetbrains.annotations.NotNull;
import app.log.Logs;
import data.DataReader;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

import static compress.BitMath.BITS_PER_INT;

public class PackedBits
{
	private final int bitLength;
	private final int length;
	// values stored back to back, each using bitLength bits, across 32-bit words
	@NotNull
	private final int[] words;

	public PackedBits(@NotNull int... pInts)
	{
		// For {3, 5, 2} the largest value is 5, so each value takes 3 bits and the 9 bits fit in
		// one word.
		this(pInts.length, BitMath.maxBitLength(pInts));
		setAll(pInts);
	}

	public PackedBits(int pLen, int pBitLen)
	{
		length = pLen;
		bitLength = pBitLen;
		// Rounds the bit total up to whole words; length*bitLength is an int product computed
		// before the float division.
		words = new int[(int) Math.ceil((length * bitLength) / 32f)];
	}

	public PackedBits(File pDecompress)
	{
		try
		{
			DataReader reader = new DataReader(pDecompress);
			bitLength = reader.readInt();
			length = reader.readInt();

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
			throw new IllegalArgumentException("invalid init");
		}
	}

	public void save(File pFile) throws IOException
	{
		try (DataOutputStream stream = new DataOutputStream(new FileOutputStream(pFile)))
		{
			stream.writeInt(bitLength);
			stream.writeInt(length);
			for (int word : words)
			{
				stream.writeInt(word);
			}
			stream.flush();
			stream.close();
		}
		catch (IOException pE)
		{
			Logs.log(pE);
			// Rethrows after logging so the caller still sees the failure.
			throw pE;
		}
	}

	public void setAll(@NotNull int... pInts)
	{
		for (int i = 0; i < pInts.length; i++)
		{
			set(i, pInts[i]);
		}
	}

	public void set(int pIndex, int pCode)
	{
		for (int i = bitLength - 1; i >= 0; i--)
		{
			int index = (pIndex * bitLength) + i;
			// Only the low bitLength bits of pCode are kept, and clearing the zero bits lets a
			// slot be overwritten.
			boolean bool = ((pCode >> i) & 1) == 1;
			if (bool)
			{
				words[index / BITS_PER_INT] |= (1 << (index % BITS_PER_INT));
			}
			else
			{
				words[index / BITS_PER_INT] &= (~(1 << (index % BITS_PER_INT)));
			}
		}
	}

	public int get(int pIndex)
	{
		int code = 0;
		for (int i = 0; i < bitLength; i++)
		{
			int index = (pIndex * bitLength) + i;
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
		PackedBits that = (PackedBits) pO;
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
