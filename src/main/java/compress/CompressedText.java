/*
 * Packs rows of text into int arrays: each character becomes its index in a shared alphabet,
 * stored in bitLength bits. The String constructor builds the alphabet, derives the width, encodes
 * every row and then drops the character lookup, so encodeRow only works before releaseCharCodes.
 * Rows are read back by decodeRow or written to a file by save.
 */
package compress;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import data.DataWriter;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

import static compress.BitMath.BITS_PER_INT;

public class CompressedText
{
	@NotNull
	private final char[] alphabet;
	@Nullable
	private int[] charCodes;
	@NotNull
	private final int[][] rows;
	private final int bitLength;

	/**
	 * Every row starts unset, and encodeRow must fill each one before decodeRow or save reads it.
	 */
	public CompressedText(@NotNull char[] pTable, int pRowCount)
	{
		alphabet = pTable;
		rows = new int[pRowCount][];

		charCodes = buildCharCodes(alphabet);
		// A table of 4 entries gives bitLength("100"), so each code takes 3 bits.
		bitLength = computeBitLength(alphabet);
	}

	public CompressedText(@NotNull String... pTexts)
	{
		alphabet = buildAlphabet(pTexts);
		rows = new int[pTexts.length][];

		charCodes = buildCharCodes(alphabet);
		bitLength = computeBitLength(alphabet);
		encodeAll(pTexts);
	}

	public void save(File pFile)
	{
		try
		{
			DataWriter writer = new DataWriter(pFile);
			writer.writeInt(bitLength);
			writeAlphabet(writer);
			writeRows(writer);
			writer.flush();
			writer.close();
		}
		catch (IOException pE)
		{
			pE.printStackTrace();
		}
	}

	private void writeAlphabet(DataWriter pWriter) throws IOException
	{
		pWriter.writeInt(alphabet.length);
		for (char c : alphabet)
		{
			pWriter.writeChar(c);
		}
	}

	private void writeRows(DataWriter pWriter) throws IOException
	{
		pWriter.writeInt(rows.length);
		// all row lengths first, then the packed words of every row
		for (int[] row : rows)
		{
			// Cast to char to match the readChar that ReadOnlyCompressedText uses to size each
			// row.
			pWriter.writeChar((char) row.length);
		}
		for (int[] row : rows)
		{
			for (int i : row)
			{
				pWriter.writeInt(i);
			}
		}
	}

	// maps each character to its index in the table
	@NotNull
	public static int[] buildCharCodes(@NotNull char[] pTable)
	{
		char max = 0;
		for (char c : pTable)
		{
			if (c > max)
				max = c;
		}
		// The lookup is indexed by the character itself, so its size is the largest character plus
		// one; characters not in the table keep code 0.
		int[] values = new int[max + 1];
		for (char i = 0; i < values.length; i++)
		{
			for (char j = 0; j < pTable.length; j++)
			{
				if (pTable[j] == i)
				{
					values[i] = j;
				}
			}
		}
		return values;
	}

	public static int computeBitLength(@NotNull char[] pTable)
	{
		return BitMath.bitLength(pTable.length);
	}

	// index 0 stays free, code 0 marks the end of a row
	@NotNull
	public static char[] buildAlphabet(@NotNull String... pTexts)
	{
		HashSet<Character> table = new HashSet<>();
		for (String s : pTexts)
		{
			if (s != null)
			{
				for (int i = 0; i < s.length(); i++)
				{
					table.add(s.charAt(i));
				}
			}
		}

		// Slot 0 keeps the default char and no text character is given it. HashSet order fills the
		// other slots, which decoding tolerates because the alphabet is saved with the rows.
		char[] values = new char[table.size() + 1];
		int i = 1;
		for (char c : table)
		{
			values[i] = c;
			i++;
		}
		return values;
	}

	public static int alphabetBitLength(@NotNull String... pTexts)
	{
		HashSet<Character> table = new HashSet<>();
		for (String s : pTexts)
		{
			if (s != null)
			{
				for (int i = 0; i < s.length(); i++)
				{
					table.add(s.charAt(i));
				}
			}
		}

		return BitMath.bitLength(table.size() + 1);
	}

	public void encodeAll(@NotNull String... pTexts)
	{
		for (int i = 0; i < pTexts.length; i++)
		{
			if (pTexts[i] != null)
			{
				encodeRow(i, pTexts[i]);
			}
			else
			{
				// A null text becomes an empty row, which decodes to "".
				rows[i] = new int[0];
			}
		}
		releaseCharCodes();
	}

	public void encodeRow(int row, @NotNull String pText)
	{
		// Rounds the bit total up to whole words: 5 characters at 3 bits are 15 bits, which fit in
		// one word.
		rows[row] = new int[(int) Math.ceil((pText.length() * bitLength) / 32f)];
		for (int i = 0; i < pText.length(); i++)
		{
			int code = charCodes[pText.charAt(i)];
			for (int j = bitLength - 1; j >= 0; j--)
			{
				// Bit j of code i sits at offset i*bitLength+j, low bit first, so a code may span
				// two words.
				setBit(row, (i * bitLength) + j, ((code >> j) & 1) == 1);
			}
		}
	}

	public void releaseCharCodes()
	{
		charCodes = null;
	}

	private void setBit(int row, int bit, boolean pSet)
	{
		if (pSet)
		{
			rows[row][bit / BITS_PER_INT] |= (1 << (bit % BITS_PER_INT));
		}
		else
		{
			rows[row][bit / BITS_PER_INT] &= (~(1 << (bit % BITS_PER_INT)));
		}
	}

	@NotNull
	public String decodeRow(int pRow)
	{
		String result = "";
		// This is the most codes the words could hold. One word at 3 bits gives 10, so after a
		// 5-character row the zero padding yields code 0 and ends the loop.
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

	public int readCode(int pRow, int pIndex)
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
