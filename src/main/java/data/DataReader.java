package data;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * reads binary values (big endian) from a file
 */
public class DataReader extends DataInputStream
{
	public DataReader(File pFile) throws FileNotFoundException
	{
		super(new BufferedInputStream(new FileInputStream(pFile)));
	}
}
