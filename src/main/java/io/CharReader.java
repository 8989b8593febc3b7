package io;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.Nullable;

/**
 * reads the chars of a stream, two bytes each (UTF-16BE)
 */
public class CharReader
{
	@Nullable
	private final DataInputStream stream;

	/**
	 * @param pStream the source; null if it is missing, then the first read ends at once
	 */
	public CharReader(@Nullable InputStream pStream)
	{
		stream = pStream == null ? null : new DataInputStream(new BufferedInputStream(pStream));
	}

	/**
	 * @return the next char
	 * @throws EOFException at the end of the stream, or if it can't be read
	 */
	public char readChar() throws EOFException
	{
		if (stream == null)
		{
			throw new EOFException("no stream");
		}
		try
		{
			return stream.readChar();
		}
		catch (EOFException e)
		{
			throw e;
		}
		catch (IOException e)
		{
			EOFException eof = new EOFException(e.getMessage());
			eof.initCause(e);
			throw eof;
		}
	}

	public void close() throws IOException
	{
		if (stream != null)
		{
			stream.close();
		}
	}
}
