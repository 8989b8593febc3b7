package gui.pos;

public interface PosFlags
{
	char	SEP_OPEN = '[';
	char	SEP_V = '|';

	//lefter pPos parameter
	int LEFT = 1;
	//zentriert die komponente horizontal um den ankerpunkt
	int CENTER_H = 1 << 1;
	//prüfe, ob komponente (mit margin) über linken rand des fensters hinausreicht und verschiebe wieder rein
	int CLAMP_LEFT = 1 << 2;
	int ALIGN_END = 1 << 3;
	//verschiebt den ankerpunkt um die halbe breite der referenzkomponente (wird vor pPos rand gerechnet)
	int OFFSET_HALF_W = 1 << 4;
	//verschiebt den ankerpunkt um die ganze breite der referenzkomponente (wird vor pPos rand gerechnet)
	int OFFSET_FULL_W = 1 << 5;
	//top pPos parameter (vertical counterpart of LEFT)
	int OFFSET_TOP = 1 << 6;
	//center vertically on the anchor
	int CENTER_V = 1 << 7;
	//verschiebe die komponente nicht aus dem fenster (vertikal)
	int CLAMP_TOP = 1 << 8;
	int ALIGN_BOTTOM = 1 << 9;
	//dieser parameter bewirkt das selbe wie offsetHalfW, jedoch in die vertikale richtung
	int OFFSET_HALF_H = 1 << 10;
	//this parameter does the same as offsetFullW just vertical
	int OFFSET_FULL_H = 1 << 11;
	//nutze die pref breite der komponente (und nicht setFixedSize)
	int USE_PREF_W = 1 << 12;
	int FILL_W = 1 << 13;
	//use the min width as fixed width
	int USE_FIXED_W = 1 << 14;
	//use the pref height of this component (and not fixedsize)
	int USE_PREF_H = 1 << 15;
	int SCALE_W = 1 << 16;
	//use the min height as fixed height
	int USE_FIXED_H = 1 << 17;
}
