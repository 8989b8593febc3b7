package gui.comp;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.log.Logs;
import lang.Messages;

public class MFileChooser extends JFileChooser {
	/**
	 * the title key
	 */
	private String title;

	/**
     * creates a new file chooser starting in the given directory
     *
     * @param pCurrent the directory to start from (may be {@code null})
     */
	public MFileChooser(@Nullable File pCurrent) {
		super();
        setCurrentDirectory(pCurrent);
	}
	
	/**
	 * updates the UI with the system look and feel, then restores the previous one
	 */
	@Override
	public void updateUI() {
		// The system look and feel is installed only while super.updateUI() builds this chooser's
		// UI. Afterwards the previous one is restored, so other components keep it.
		LookAndFeel previous = UIManager.getLookAndFeel();
		try {
			String systemName = UIManager.getSystemLookAndFeelClassName();
			UIManager.setLookAndFeel(systemName);
		} catch (Throwable pE) {
			// If switching failed, nothing is restored and the chooser uses the current look and
			// feel.
			previous = null;
			Logs.log(pE);
		}
		super.updateUI();
		
		if (previous != null) {
			try {
				UIManager.setLookAndFeel(previous);
			} catch (UnsupportedLookAndFeelException pE) {
				Logs.log(pE);
			}
		}
	}
	
	/**
	 * re-applies the title from the message bundle
     */
    public void refreshTitle() {
        // Only titles set via title() carry a key; text passed to text() is not re-applied.
        if (title != null) {
            title(title);
        }
    }
	
	/**
	 * sets the title
	 * @param pTitle the title key
	 * @return this
	 */
	@NotNull
	public MFileChooser title(@NotNull String pTitle) {
		title = pTitle;
		setDialogTitle(Messages.get("ch." + pTitle));
		return this;
	}
	
	/**
	 * sets the title of the file chooser
	 * @param pTitle the title text
	 * @return this
	 */
	@NotNull
	public MFileChooser text(String pTitle) {
		setDialogTitle(pTitle);
		return this;
	}
    
    /**
     * @return the created file chooser (in the current dir)
     */
    @Contract(" -> new")
    @NotNull
	public static MFileChooser create() {
		// "." is the process working directory.
		return new MFileChooser(new File("."));
	}
}
