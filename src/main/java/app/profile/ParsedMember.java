/*
 * Parses one tableG entry split on its separator: a decimal block count, three dimensions read as
 * character codes of the second field, and a name for collection entries only.
 */
package app.profile;

import org.jetbrains.annotations.NotNull;

class ParsedMember implements Member {

	private final String name;
	private final int blocks, width, height, length;

	ParsedMember(@NotNull String data, boolean collection) {
		String[] split=data.split("\ufffb");
		blocks=Integer.parseInt(split[0]);
		// For example, a second field whose first three chars have codes 3, 8 and 5 gives width 3,
		// height 8 and length 5.
		width=split[1].charAt(0);
		height=split[1].charAt(1);
		length=split[1].charAt(2);
		name=collection?split[2]:null; // only the structures of a collection have names
	}

	@Override public String getName() {
		return name;
	}

	@Override public int getBlocks() {
		return blocks;
	}

	@Override public int getWidth() {
		return width;
	}

	@Override public int getHeight() {
		return height;
	}

	@Override public int getLength() {
		return length;
	}

}
