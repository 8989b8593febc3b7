package data;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * writes binary values (big endian) into a file
 */
public class DataWriter extends DataOutputStream
{
	public DataWriter(File pFile) throws FileNotFoundException
	{
		super(new BufferedOutputStream(new FileOutputStream(pFile)));
	}
}
