/*
 * Finds a value by binary search over an ImmutablePackedBits, whose values must be in ascending
 * order, and returns its index or -1.
 */
package compress;

public class SortedIntSearch
{
	private ImmutablePackedBits table;

	public void setValues(int... pTable)
	{

	}

	public int indexOf(int pI)
	{
		return binarySearch(pI, 0, table.getLength());
	}

	public int binarySearch(int pI, int pStart, int pExclusive)
	{
		int l = pStart;
		int r = pExclusive - 1;
		while (l <= r)
		{
			int m = (l + r) / 2;
			int val = table.get(m);
			if (val == pI)
				return m;
			else if (pI < val)
				r = m - 1;
			else
				l = m + 1;
		}
		return -1;
	}
}
