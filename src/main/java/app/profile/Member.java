package app.profile;

public interface Member {
	
	public abstract String getName();
	
	public abstract int getId();
	
	public abstract int getFlagA();
	
	public abstract int getFlagB();
	
	public abstract int getFlagC();
	
}
