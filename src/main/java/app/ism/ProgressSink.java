package app.ism;

/**
 * Collects the figures of one download and conversion job.
 */
public class ProgressSink {

	private int total;
	private int count;
	private long downloadTime;
	private long convertTime;

	/**
	 * @param total  the number of blocks of the structure being converted
	 */
	public void setTotal(int total) {
		this.total=total;
	}

	/**
	 * @param ms  the time the download took
	 */
	public void reportDownloadTime(long ms) {
		downloadTime=ms;
	}

	/**
	 * @param ms  the time the conversion took
	 */
	public void reportConvertTime(long ms) {
		convertTime=ms;
	}

	/**
	 * @param count  the number of converted structures
	 */
	public void reportCount(int count) {
		this.count=count;
	}

	@Override public String toString() {
		return "blocks: "+total+", structures: "+count+", download: "+downloadTime+" ms, conversion: "+convertTime+" ms";
	}

}
