/*
 * Read-only view of one structure: name, block count and three dimensions.
 */
package app.profile;

public interface Member {
	
	public abstract String getName();
	
	public abstract int getBlocks();
	
	public abstract int getWidth();
	
	public abstract int getHeight();
	
	public abstract int getLength();
	
}
