package compress;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * writes text into a compressed file (GZIP, UTF-16BE), read back by {@link CompressedReader}
 */
public class CompressedWriter extends OutputStreamWriter
{
	public CompressedWriter(File pFile) throws IOException
	{
		super(new GZIPOutputStream(new BufferedOutputStream(new FileOutputStream(pFile))), StandardCharsets.UTF_16BE);
	}
}
