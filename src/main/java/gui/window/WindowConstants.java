/*
 * Slot indices into MWinStore's nine-entry short state array, bit flags combined in slot 0, and
 * codes that mark a stored window setting.
 */
package gui.window;

public interface WindowConstants
{
	int SLOT_COUNT = 9;

	int SLOT_FLAGS = 0;
	int SLOT_X = 1;
	int SLOT_Y = 2;
	int SLOT_WIDTH = 3;
	int SLOT_HEIGHT = 4;
	int SLOT_MIN_WIDTH = 5;
	int SLOT_MIN_HEIGHT = 6;
	int SLOT_MAX_WIDTH = 7;
	int SLOT_MAX_HEIGHT = 8;

	short FLAG_POSITION = 0b1;
	short FLAG_STARTED = 0b10;
	short FLAG_SIZE = 0b100;
	short FLAG_EXTENDED = 0b1000;
	short FLAG_UNDECORATED = 0b10000;
	short FLAG_LOCKED = 0b100000;
	short FLAG_MIN_SIZE = 0b1000000;
	short FLAG_MAX_SIZE = (short) 0b10000000;

	/**
	 * Each char equals its String code's single character, since stored values are tested by their
	 * first character.
	 */
	char CODE_FULL_CHAR = 'f';
	char CODE_DEFAULT_CHAR = 'd';
	char CODE_CLEAR_CHAR = 'c';

	String CODE_FULL = "f";
	String CODE_DEFAULT = "d";
	String CODE_CLEAR = "c";
}
