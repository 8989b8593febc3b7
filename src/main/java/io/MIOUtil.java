package io;

import app.log.Logs;

import compress.CompressedReader;
import compress.CompressedWriter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * utility class for normal and compressed write and read of text and line.
 */
public class MIOUtil
{
	/**
	 * The platform's separator, so a file written on one system ends its lines differently than on
	 * another.
	 */
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * @param pFile a file to write
	 * @param pList a list of strings to write
	 */
	public static void write(@NotNull File pFile, @NotNull List pList)
	{
		// A fresh builder is used, so no earlier text is written.
		write(pFile, pList, new StringBuilder(), false);
	}

	/**
	 * writes a list of lines into the file and uses the given string builder.
	 *
	 * @param pFile     a file to write
	 * @param pList     a list of strings to write
	 * @param pSb       a {@link StringBuilder} to save the lines in
	 * @param pCompress true to compress the file
	 */
	public static void write(@NotNull File pFile, List pList, @NotNull StringBuilder pSb, boolean pCompress)
	{
		// Appends to the given builder without clearing it. Each element goes through
		// append(Object), so a null element is written as "null". Every line, including the last,
		// ends with LINE_SEPARATOR.
		for (Object text : pList)
		{
			pSb.append(text).append(LINE_SEPARATOR);
		}
		write(pFile, pSb.toString(), pCompress);
	}

	/**
	 * @param pFile     tries to create this file
	 * @param pText     a text to write
	 * @param pCompress if the file content should be compressed before saving
	 */
	public static void write(@NotNull File pFile, @NotNull String pText, boolean pCompress)
	{
		if (pCompress)
		{
			writeCompressed(pFile, pText);
		}
		else
		{
			writeText(pFile, pText);
		}
	}

	/**
	 * writes a string into a compressed file.
	 *
	 * @param pFile tries to create this file
	 * @param pText text that will be written into a file
	 */
	public static void writeCompressed(@NotNull File pFile, @NotNull String pText)
	{
		try
		{
			// Every write helper logs an IOException and swallows it, so callers cannot tell
			// whether the file was written.
			CompressedWriter writer = new CompressedWriter(pFile);
			writer.write(pText);
			writer.flush();
			writer.close();
		}
		catch (IOException e)
		{
			Logs.log(e);
		}
	}

	/**
	 * writes a string into a file.
	 *
	 * @param pFile tries to create this file
	 * @param pText text that will be written into a file
	 */
	public static void writeText(@NotNull File pFile, @NotNull String pText)
	{
		try
		{
			// FileWriter overwrites an existing file and uses the platform default charset.
			FileWriter writer = new FileWriter(pFile);
			writer.write(pText);
			writer.flush();
			writer.close();
		}
		catch (IOException e)
		{
			Logs.log(e);
		}
	}

	/**
	 * creates/overwrites a file with a list of strings.
	 *
	 * @param pFile     tries to create this file
	 * @param pList     a list of string that should be saved
	 * @param pCompress flag if the file content should be compressed before saving
	 */
	public static void write(@NotNull File pFile, @NotNull List pList, boolean pCompress)
	{
		write(pFile, pList, new StringBuilder(), pCompress);
	}

	/**
	 * reads a string from a file.
	 *
	 * @param pFile     tries to read this file
	 * @param pPlainStr true to read the file as plain text, else it is read as compressed text
	 * @return the file content
	 */
	@Nullable
	public static String readStr(@NotNull File pFile, boolean pPlainStr)
	{
		if (pPlainStr)
		{
			return readStr(pFile);
		}
		return readCompressedStr(pFile);
	}

	/**
	 * reads a string from a file.
	 *
	 * @param pFile file to read
	 * @return the content of the file or null
	 */
	public static String readStr(@NotNull File pFile)
	{
		try
		{
			StringBuilder sb = new StringBuilder();
			BufferedReader reader = new BufferedReader(new FileReader(pFile));
			String line;
			while ((line = reader.readLine()) != null)
			{
				// Each line is re-terminated with the platform separator. The result always ends
				// with a separator, even if the file did not.
				sb.append(line).append(LINE_SEPARATOR);
			}
			reader.close();
			return sb.toString();
		}
		catch (IOException e)
		{
			Logs.log(e);
		}
		// Null only after a logged read error.
		return null;
	}

	/**
	 * reads an compressed string from a file.
	 *
	 * @param pFile file to read
	 * @return the content of the file or null
	 */
	public static String readCompressedStr(@NotNull File pFile)
	{
		try
		{
			CompressedReader reader = new CompressedReader(pFile);
			StringBuilder sb = new StringBuilder();
			while (true)
			{
				char str;
				try
				{
					// The end of input is signalled only by EOFException, not by a sentinel value.
					str = reader.read();
					sb.append(str);
				}
				catch (EOFException e)
				{
					reader.close();
					break;
				}
			}
			return sb.toString();
		}
		catch (IOException e)
		{
			Logs.log(e);
		}
		return null;
	}

	/**
	 * reads a list of strings from a file.
	 *
	 * @param pFile     the strings saved in the file
	 * @param pCompress in line compression flag
	 * @return a list of strings or null
	 */
	@Nullable
	public static ArrayList<String> readList(@NotNull File pFile, boolean pCompress)
	{
		if (pCompress)
		{
			return readCompressedList(pFile);
		}
		return readLinesPlain(pFile);
	}

	/**
	 * reads a list of strings from a compressed file.
	 *
	 * @param pFile the strings saved in the file
	 * @return a list of strings or null
	 */
	public static ArrayList<String> readCompressedList(@NotNull File pFile)
	{
		try
		{
			CompressedReader compressedReader = new CompressedReader(pFile);
			ArrayList<String> list = new ArrayList<>();
			StringBuilder sb = new StringBuilder();
			//noinspection WhileTrueContinue
			while (true)
			{
				char lastChar;
				try
				{
					lastChar = compressedReader.read();
				}
				catch (EOFException ignored)
				{
					compressedReader.close();
					// Text after the last line break is still added, and a trailing line break
					// adds no empty entry.
					if (sb.length() > 0)
					{
						list.add(sb.toString());
					}
					break;
				}
				// Accepts \n, \r and \r\n as line ends, counting \r\n once. For example,
				// "a\r\nb\nc" gives [a, b, c].
				if ((lastChar == '\r') || (lastChar == '\n'))
				{
					list.add(sb.toString());
					sb = new StringBuilder();
					if (lastChar == '\r')
					{
						char nextChar;
						try
						{
							nextChar = compressedReader.read();
						}
						catch (EOFException ignored)
						{
							// A \r at the very end has already closed its line, so reading stops.
							compressedReader.close();
							break;
						}
						if (nextChar != '\n')
						{
							// The character after a lone \r starts the next line.
							sb.append(nextChar);
						}
					}
					continue;
				}
				sb.append(lastChar);
			}
			return list;
		}
		catch (IOException e)
		{
			Logs.log(e);
		}
		return null;
	}

	/**
	 * reads a list of strings from a file.
	 *
	 * @param pFile the strings saved in the file
	 * @return a list of strings or null
	 */
	public static ArrayList<String> readLinesPlain(@NotNull File pFile)
	{
		try
		{
			ArrayList<String> list = new ArrayList<>();
			BufferedReader reader = new BufferedReader(new FileReader(pFile));
			String line;
			// readLine strips \n, \r and \r\n, so the entries hold no terminators.
			while ((line = reader.readLine()) != null)
			{
				list.add(line);
			}
			reader.close();
			return list;
		}
		catch (IOException e)
		{
			Logs.log(e);
		}
		return null;
	}

	/**
	 * @param pCopy  path of the source file
	 * @param pPaste path of the target file
	 */
	public static void copyFile(@NotNull String pCopy, @NotNull String pPaste)
	{
		MIOUtil.copyFile(new File(pCopy), new File(pPaste));
	}

	/**
	 * @param pCopy  from
	 * @param pPaste to
	 */
	public static void copyFile(@NotNull File pCopy, @NotNull File pPaste)
	{
		// Missing parent directories are created first so the output stream can be opened.
		File parent = pPaste.getParentFile();
		if (parent != null && !parent.exists())
		{
			parent.mkdirs();
		}

		try
		{
			FileInputStream inputStream = new FileInputStream(pCopy);
			FileOutputStream outputStream = new FileOutputStream(pPaste);
			byte[] buf = new byte[1024];
			int len;
			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			while ((len = inputStream.read(buf)) > 0)
			{
				outputStream.write(buf, 0, len);
			}
			inputStream.close();
			outputStream.close();
		}
		catch (IOException e)
		{
			Logs.log(e);
		}
	}

	/**
	 * deletes a file or a directory with all of its content.
	 *
	 * @param pFile the file or directory to delete
	 * @throws IOException if a file can't be deleted
	 */
	public static void delete(@NotNull File pFile) throws IOException
	{
		// Depth-first: contents are deleted before their directory, because File.delete fails on a
		// non-empty directory.
		if (pFile.isDirectory())
		{
			// listFiles returns null if the directory cannot be read; the directory delete below
			// then fails and throws.
			File[] files = pFile.listFiles();
			if (files != null)
			{
				for (File f : files)
				{
					delete(f);
				}
			}
		}
		// The first failure throws. Files already deleted stay deleted.
		if (!pFile.delete())
		{
			throw new IOException("can't delete: " + pFile.getAbsolutePath());
		}
	}


	/**
	 * searches a directory and all of its sub directories to find files that are no directories. after this all files
	 * are added to the given {@link List}.
	 *
	 * @param pList a {@link List} that will contain all files at the end of this method
	 * @param pFile a directory that will be looked through to find all files
	 */
	public static void collectFiles(List<File> pList, File pFile)
	{
		collectFiles(pList, pFile, null);
	}

	/**
	 * searches a directory and all of its sub directories to find files that are no directories. only if the given
	 * {@link FileFilter} accepts the file it is added to the {@link List} after this method ends.
	 *
	 * @param pList   a {@link List} that will contain all files at the end of this method
	 * @param pFile   a directory that will be looked through to find all files
	 * @param pFilter a {@link FileFilter} to filter any files out of the final result.
	 */
	public static void collectFiles(List<File> pList, File pFile, FileFilter pFilter)
	{
		File[] files;
		if (pFilter == null)
		{
			files = pFile.listFiles();
		}
		else
		{
			// The filter also applies to subdirectories: a directory it rejects is not searched,
			// so the filter must accept directories to recurse.
			files = pFile.listFiles(pFilter);
		}
		// Null when pFile is not a directory or cannot be read; nothing is added.
		if (files == null)
		{
			return;
		}
		for (File f : files)
		{
			if (f.isDirectory())
			{
				collectFiles(pList, f, pFilter);
			}
			else
			{
				// Only non-directory files are added; directories are only searched.
				pList.add(f);
			}
		}
	}
}
