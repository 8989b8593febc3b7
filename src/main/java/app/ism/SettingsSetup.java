package app.ism;

import gui.comp.ModelTable;
import gui.settings.MSettings;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.JComboBox;

/**
 * Registers the analytics settings (the preset and the {@link TrackEvent} options); {@link #entries} are the options
 * by table and row of the tables that would show them.
 */
public class SettingsSetup {

	/**
	 * The preset that enables every option; preset 0 is "custom".
	 */
	private static final int DEFAULT_PRESET=2;

	/**
	 * The options shown in each of the 4 tables, {@code [tableIndex][row]}.
	 */
	static final TrackEvent[][] entries=new TrackEvent[4][];

	/**
	 * The model-table ids of the 4 tables, -1 while a table is not built.
	 */
	static int[] ids={-1, -1, -1, -1};

	private static MSettings settings;

	static {
		int[] rows=new int[entries.length];
		for(TrackEvent event:TrackEvent.values())
			rows[event.getTableIndex()]=Math.max(rows[event.getTableIndex()], event.getRow()+1);
		for(int i=0; i<entries.length; i++)
			entries[i]=new TrackEvent[rows[i]];
		for(TrackEvent event:TrackEvent.values())
			entries[event.getTableIndex()][event.getRow()]=event;
	}

	/**
	 * Registers the settings; called before the settings file is opened.
	 */
	public static void attach(@NotNull MSettings pSettings) {
		settings=pSettings;
		settings.addInt("preset", DEFAULT_PRESET);
		for(TrackEvent event:TrackEvent.values())
			event.save(settings);
	}

	/**
	 * Brings the options in line with the stored preset, unless it is "custom".
	 */
	public static void finish() {
		int preset=settings.getInt("preset");
		if(preset!=0)
			TrackEvent.saveAll(settings, preset);
	}

	/**
	 * @return the tables showing the options: none is built in this program
	 */
	@Nullable static ModelTable[] getTable() {
		return null;
	}

	/**
	 * @return the preset chooser (index 0 = custom): none is built in this program
	 */
	@Nullable static JComboBox<String> getSelector() {
		return null;
	}

}
