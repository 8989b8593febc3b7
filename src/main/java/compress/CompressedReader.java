package compress;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * reads the chars of a file written by {@link CompressedWriter} (GZIP, UTF-16BE)
 */
public class CompressedReader
{
	private final DataInputStream stream;

	public CompressedReader(File pFile) throws IOException
	{
		FileInputStream in = new FileInputStream(pFile);
		try
		{
			stream = new DataInputStream(new GZIPInputStream(new BufferedInputStream(in)));
		}
		catch (IOException pE)
		{
			in.close();
			throw pE;
		}
	}

	/**
	 * @return the next char
	 * @throws java.io.EOFException at the end of the file
	 * @throws IOException          if the file can't be read
	 */
	public char read() throws IOException
	{
		return stream.readChar();
	}

	public void close() throws IOException
	{
		stream.close();
	}
}
