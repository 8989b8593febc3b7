package app.profile;

import org.jetbrains.annotations.NotNull;

class ParsedMember implements Member {

	private final String name;
	private final int id, flagA, flagB, flagC;

	ParsedMember(@NotNull String data, boolean collection) {
		String[] split=data.split("\ufffb");
		id=Integer.parseInt(split[0]);
		flagA=split[1].charAt(0);
		flagB=split[1].charAt(1);
		flagC=split[1].charAt(2);
		name=collection?split[2]:null; // only the structures of a collection have names
	}

	@Override public String getName() {
		return name;
	}

	@Override public int getId() {
		return id;
	}

	@Override public int getFlagA() {
		return flagA;
	}

	@Override public int getFlagB() {
		return flagB;
	}

	@Override public int getFlagC() {
		return flagC;
	}

}
