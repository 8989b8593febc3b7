/*
 * Loads two bundled resources into shared static tables: loadCreators fills the per-creator text
 * tables, level and subscriber bits and banner indexes, and loadProjects fills the per-item text
 * tables and the seven ITEM_TABLES columns. Each loader reads a header of counts and bit widths, a
 * block of column data split on SEP_C, then one SEP_A-terminated record per row whose SEP_B fields
 * are encoded into the tables. A Gate per loader lets a call return early when await reports true,
 * and the gate is opened on every exit.
 */
package app.profile;

import org.jetbrains.annotations.NotNull;
import app.log.Logs;
import app.thread.Gate;
import compress.BitMath;
import compress.CompressedText;
import compress.PackedBits;
import io.CharReader;

import java.io.IOException;

/**
 * Loads the packed string tables from the bundled {@code .strexplorer} resources.
 */
public class StringTables {

	/**
	 * bannerTable stores an index into this array for each creator.
	 */
	final static String[] FILE_NAMES={
		"_0.gif", "_0.jpg", "_0.png", "_1.gif", "_1.jpg", "_1.png", "_10.jpg", "_10.png", "_11.jpg", "_13.jpg",
		"_13.png", "_14.jpg", "_14.png", "_15.png", "_16.jpg", "_16.png", "_18.jpg", "_18.png", "_2.gif",
		"_2.jpg", "_2.png", "_20.png", "_21.png", "_28.gif", "_3.gif", "_3.jpg", "_3.png", "_31.png", "_32.png",
		"_4.gif", "_4.jpg", "_4.png", "_5.gif", "_5.jpg", "_5.png", "_58.jpg", "_6.jpg", "_6.png", "_7.jpg",
		"_7.png", "_70.jpg", "_8.gif", "_8.jpg", "_8.png", "_9.jpg", "_9.png",
		"defaults/0.jpg", "defaults/1.jpg", "defaults/10.jpg", "defaults/11.jpg", "defaults/2.jpg", "defaults/3.jpg",
		"defaults/4.jpg", "defaults/5.jpg", "defaults/6.jpg", "defaults/7.jpg", "defaults/8.jpg", "defaults/9.jpg"
	};

	/**
	 * Slots 0 to 5 hold the columns read by ProfileFactory as downloads, views, favorites,
	 * diamonds, comments and creator id; slot 6 is a one-bit collection flag.
	 */
	@NotNull static final PackedBits[] ITEM_TABLES=new PackedBits[7];

	/**
	 * SEP_A ends the header block and each record, SEP_B follows the header counts and splits
	 * record fields, SEP_C splits the header block into columns, and SEP_D separates entries
	 * within one field.
	 */
	private static final char SEP_A='\uffff', SEP_B='\ufffe', SEP_C='\ufffd', SEP_D='\ufffc';
	private static final Gate loaderA=new Gate(), loaderB=new Gate();

	static CompressedText nameTable, tableB, tableC, tableD, tableE, tableF, tableG, tableH, tableI, tableJ, tableK;
	static PackedBits bannerTable, levelBits, subscriberBits;
	private static int countA, countB, countC, formatVersion;

	public static void loadCreators() {
		CharReader input=null, banner=null;
		try {
			if(loaderA.await())
				return;

			input=new CharReader(StringTables.class.getResourceAsStream("/assets/ism/lang/cres.strexplorer"));
			input.readChar();
			input.readChar();
			countB=input.readChar();
			char columnLevel=input.readChar();
			char columnSubscribers=input.readChar();
			// Anything other than SEP_B here throws IllegalArgumentException, which the
			// IOException handler does not catch; the finally block still closes the readers and
			// opens the gate.
			if(input.readChar()!=SEP_B)
				throw new IllegalArgumentException();
			StringBuilder sb=new StringBuilder();
			char next;
			while((next=input.readChar())!=SEP_A)
				sb.append(next);
			String[] columns=sb.toString().split(String.valueOf(SEP_C));
			if(columns.length!=4)
				throw new IllegalArgumentException();
			nameTable=new CompressedText(columns[0].toCharArray(), countB);
			tableB=new CompressedText(columns[1].toCharArray(), countB);
			tableC=new CompressedText(columns[2].toCharArray(), countB);
			tableD=new CompressedText(columns[3].toCharArray(), countB);
			levelBits=new PackedBits(countB, columnLevel);
			subscriberBits=new PackedBits(countB, columnSubscribers);
			for(int i=0; i<countB; i++) {
				sb=new StringBuilder();
				while((next=input.readChar())!=SEP_A)
					sb.append(next);
				loadEntry(i, sb.toString());
			}
			nameTable.releaseCharCodes();
			tableB.releaseCharCodes();
			tableC.releaseCharCodes();
			tableD.releaseCharCodes();

			// One character of the banners resource per creator, in creator order, is stored as
			// that creator's FILE_NAMES index.
			bannerTable=new PackedBits(countB, BitMath.bitLength(FILE_NAMES.length));
			banner=new CharReader(StringTables.class.getResourceAsStream("/assets/ism/lang/banners.strexplorer"));
			for(int i=0; i<countB; i++)
				bannerTable.set(i, banner.readChar());

		} catch(IOException e) {
			Logs.log(e);
		}finally {
			close(input);
			close(banner);
			// Opened in finally so it runs on every path, including the early return and any
			// exception.
			loaderA.open();
		}
	}

	private static void loadEntry(int index, String data) {
		String[] fields=data.split(String.valueOf(SEP_B));
		nameTable.encodeRow(index, fields[0]);
		tableB.encodeRow(index, fields[1]);
		tableC.encodeRow(index, fields[2]);
		tableD.encodeRow(index, fields[3]);
		// Level and subscriber values are the character codes of the first char of fields 4 and 5.
		levelBits.set(index, fields[4].charAt(0));
		subscriberBits.set(index, fields[5].charAt(0));
	}

	public static void loadProjects() {
		CharReader input=null;
		try {
			if(loaderB.await())
				return;

			input=new CharReader(StringTables.class.getResourceAsStream("/assets/ism/lang/strs.strexplorer"));
			// Header order: format version, countC, countA, then six bit widths whose order E, F,
			// D, A, C, B maps to ITEM_TABLES slots 4, 5, 3, 0, 2 and 1.
			formatVersion=input.readChar();
			countC=input.readChar();
			countA=input.readChar();
			char columnE=input.readChar();
			char columnF=input.readChar();
			char columnD=input.readChar();
			char columnA=input.readChar();
			char columnC=input.readChar();
			char columnB=input.readChar();

			if(input.readChar()!=SEP_B)
				throw new IllegalArgumentException();
			StringBuilder sb=new StringBuilder();
			char next;
			while((next=input.readChar())!=SEP_A)
				sb.append(next);

			String[] tables=sb.toString().split(String.valueOf(SEP_C));
			if(tables.length!=7)
				throw new IllegalArgumentException();
			tableE=new CompressedText(tables[0].toCharArray(), countA);
			tableF=new CompressedText(tables[1].toCharArray(), countA);
			tableG=new CompressedText(tables[2].toCharArray(), countA);
			tableK=new CompressedText(tables[3].toCharArray(), countA);
			tableJ=new CompressedText(tables[4].toCharArray(), countA);
			tableH=new CompressedText(tables[5].toCharArray(), countA);
			tableI=new CompressedText(tables[6].toCharArray(), countA);
			ITEM_TABLES[4]=new PackedBits(countA, columnE);
			ITEM_TABLES[5]=new PackedBits(countA, columnF);
			ITEM_TABLES[3]=new PackedBits(countA, columnD);
			ITEM_TABLES[0]=new PackedBits(countA, columnA);
			ITEM_TABLES[2]=new PackedBits(countA, columnC);
			ITEM_TABLES[1]=new PackedBits(countA, columnB);
			ITEM_TABLES[6]=new PackedBits(countA, 1);
			for(int i=0; i<countA; i++) {
				sb=new StringBuilder();
				while((next=input.readChar())!=SEP_A)
					sb.append(next);
				loadItem(i, sb.toString());
			}
			tableE.releaseCharCodes();
			tableF.releaseCharCodes();
			tableG.releaseCharCodes();
			tableJ.releaseCharCodes();
			tableH.releaseCharCodes();
			tableI.releaseCharCodes();
			tableK.releaseCharCodes();
		} catch(IOException e) {
			Logs.log(e);
		} finally {
			close(input);
			loaderB.open();
		}
	}

	private static void close(CharReader reader) {
		try {
			if(reader!=null)
				reader.close();
		} catch(IOException e) {
			Logs.log(e);
		}
	}

	private static void loadItem(int index, String data) {
		String[] fields=data.split(String.valueOf(SEP_B));
		tableE.encodeRow(index, fields[0]);
		tableF.encodeRow(index, fields[1]);
		tableG.encodeRow(index, fields[2]);
		tableK.encodeRow(index, fields[3]);
		tableJ.encodeRow(index, fields[4]);
		tableH.encodeRow(index, fields[5]);
		tableI.encodeRow(index, fields[6]);
		// The creator id is a character code, fields 8 and 9 are decimal text, and the three chars
		// of field 10 fill slots 4, 3 and 2.
		ITEM_TABLES[5].set(index, fields[7].charAt(0));
		ITEM_TABLES[0].set(index, Integer.parseInt(fields[8]));
		ITEM_TABLES[1].set(index, Integer.parseInt(fields[9]));
		ITEM_TABLES[4].set(index, fields[10].charAt(0));
		ITEM_TABLES[3].set(index, fields[10].charAt(1));
		ITEM_TABLES[2].set(index, fields[10].charAt(2));
		// An item is a collection when its tableG field holds SEP_D, meaning more than one entry;
		// ProfileFactory splits that row on the same character.
		boolean collection=false;
		String members=fields[2];
		for(int i=0; i<members.length(); i++) {
			if(members.charAt(i)==SEP_D) {
				collection=true;
				break;
			}
		}
		ITEM_TABLES[6].set(index, collection?1:0);
	}

	/**
	 * These three accessors return tableH, tableI and tableJ, which ProfileFactory reads as banner
	 * name, avatar entry and item text respectively.
	 */
	public static CompressedText getNameTable() { return tableH; }

	public static CompressedText getBannerTable() { return tableI; }

	public static CompressedText getItemTable() { return tableJ; }

	/**
	 * countA is the number of item records and countB the number of creator records; both stay
	 * zero until the matching loader has set them.
	 */
	public static int getCountA() { return countA; }

	static int getCountB() { return countB; }

	static int getCountC() { return countC; }

	static int getFormatVersion() { return formatVersion; }

}
