package gui.pos;

/**
 * One bit per flag, combined with OR. Bits 0-5 are horizontal, 6-11 their vertical mirror, and
 * 12-17 size rules.
 */
public interface PosFlags
{
	char	SEP_OPEN = '[';
	char	SEP_V = '|';

	//lefter pPos parameter
	int H_NEG = 1;
	//zentriert die komponente horizontal um den ankerpunkt
	int H_MIDDLE = 1 << 1;
	//prüfe, ob komponente (mit margin) über linken rand des fensters hinausreicht und verschiebe wieder rein
	int H_POS = 1 << 2;
	/**
	 * MPicPos.setBounds adds no anchor offset for this, the same as giving no SEC flag.
	 */
	int H_SEC_NEG = 1 << 3;
	//verschiebt den ankerpunkt um die halbe breite der referenzkomponente (wird vor pPos rand gerechnet)
	int H_SEC_MIDDLE = 1 << 4;
	//verschiebt den ankerpunkt um die ganze breite der referenzkomponente (wird vor pPos rand gerechnet)
	int H_SEC_POS = 1 << 5;
	//top pPos parameter (vertical counterpart of H_NEG)
	int V_NEG = 1 << 6;
	//center vertically on the anchor
	int V_MIDDLE = 1 << 7;
	//verschiebe die komponente nicht aus dem fenster (vertikal)
	int V_POS = 1 << 8;
	int V_SEC_NEG = 1 << 9;
	//dieser parameter bewirkt das selbe wie H_SEC_MIDDLE, jedoch in die vertikale richtung
	int V_SEC_MIDDLE = 1 << 10;
	//this parameter does the same as H_SEC_POS just vertical
	int V_SEC_POS = 1 << 11;
	//nutze die pref breite der komponente (und nicht setFixedSize)
	int H_DIM_PREF = 1 << 12;
	/**
	 * MPicPos.setBounds does not test this. Without PREF or EXACTLY it takes the full width,
	 * clamped to maxWidth.
	 */
	int H_DIM_MAX = 1 << 13;
	//use the min width as fixed width
	int H_DIM_EXACTLY = 1 << 14;
	//use the pref height of this component (and not fixedsize)
	int V_DIM_PREF = 1 << 15;
	int V_DIM_MAX = 1 << 16;
	//use the min height as fixed height
	int V_DIM_EXACTLY = 1 << 17;
}
