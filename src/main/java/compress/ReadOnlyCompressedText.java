/*
 * Reads back a file written by CompressedText.save, in the same order: width, alphabet size and
 * characters, row count, every row length, then each row's words. decodeRow turns a row back into
 * text as CompressedText does, stopping at the first zero code. Nothing can be encoded or changed.
 */
package compress;

import org.jetbrains.annotations.NotNull;
import app.log.Logs;
import data.DataReader;

import java.io.File;
import java.io.IOException;

import static compress.BitMath.BITS_PER_INT;

public class ReadOnlyCompressedText
{
	@NotNull
	private final char[] alphabet;
	@NotNull
	private final int[][] rows;
	private final int bitLength;

	public ReadOnlyCompressedText(File pFile)
	{
		try
		{
			DataReader reader = new DataReader(pFile);
			bitLength = reader.readInt();
			alphabet = new char[reader.readInt()];
			for (int i = 0; i < alphabet.length; i++)
			{
				alphabet[i] = reader.readChar();
			}

			rows = new int[reader.readInt()][];
			for (int i = 0; i < rows.length; i++)
			{
				// All lengths come before any words, so every row is sized before its data is
				// read.
				rows[i] = new int[reader.readChar()];
			}
			for (int j = 0; j < rows.length; j++)
			{
				for (int i = 0; i < rows[j].length; i++)
				{
					rows[j][i] = reader.readInt();
				}
			}
			reader.close();
		}
		catch (IOException pE)
		{
			Logs.log(pE);
			throw new IllegalArgumentException("invalid init");
		}
	}

	@NotNull
	public String decodeRow(int pRow)
	{
		String result = "";
		// This is how many codes fit in the row's words. The zero padding after the last character
		// gives code 0 and ends decoding.
		int len = (rows[pRow].length * BITS_PER_INT) / bitLength;
		for (int i = 0; i < len; i++)
		{
			int code = readCode(pRow, i);

			if (code == 0)
				return result;

			result += alphabet[code];
		}
		return result;
	}

	private int readCode(int pRow, int pIndex)
	{
		int code = 0;
		for (int i = 0; i < bitLength; i++)
		{
			int bit = (pIndex * bitLength) + i;
			int value = ((rows[pRow][bit / BITS_PER_INT] >> (bit % BITS_PER_INT)) & 1) << i;
			code = code | value;
		}
		return code;
	}

	public int getRowCount()
	{
		return rows.length;
	}

	public int getAlphabetSize()
	{
		return alphabet.length;
	}

	public int getBitLength()
	{
		return bitLength;
	}
}
