package io;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * reads the chars of a stream, two bytes each (UTF-16BE)
 */
public class CharReader
{
	private final DataInputStream stream;

	public CharReader(InputStream pStream)
	{
		stream = new DataInputStream(new BufferedInputStream(pStream));
	}

	/**
	 * @return the next char
	 * @throws EOFException at the end of the stream, or if it can't be read
	 */
	public char readChar() throws EOFException
	{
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
			throw (EOFException)new EOFException(e.getMessage()).initCause(e);
		}
	}

	public void close() throws IOException
	{
		stream.close();
	}
}
