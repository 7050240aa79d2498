/*
 * Maps a smiley number to its drawable resource through a fixed table, where each SMILEY_n
 * constant equals its own index in that table.
 */
package com.project.util;

import com.project.memoryerrorthree.R;

/**
 * The smiley images, in the order of R.array.default_smiley_texts.
 */
public class SmileyIcons {

	/**
	 * Values run from 0 to 16 with no gaps, matching the 17 entries of resourceIds one to one.
	 */
	public static final int SMILEY_0 = 0;
	public static final int SMILEY_1 = 1;
	public static final int SMILEY_2 = 2;
	public static final int SMILEY_3 = 3;
	public static final int SMILEY_4 = 4;
	public static final int SMILEY_5 = 5;
	public static final int SMILEY_6 = 6;
	public static final int SMILEY_7 = 7;
	public static final int SMILEY_8 = 8;
	public static final int SMILEY_9 = 9;
	public static final int SMILEY_10 = 10;
	public static final int SMILEY_11 = 11;
	public static final int SMILEY_12 = 12;
	public static final int SMILEY_13 = 13;
	public static final int SMILEY_14 = 14;
	public static final int SMILEY_15 = 15;
	public static final int SMILEY_16 = 16;

	private static final int[] resourceIds = {
		R.drawable.smiley_0, R.drawable.smiley_1, R.drawable.smiley_2, R.drawable.smiley_3,
		R.drawable.smiley_4, R.drawable.smiley_5, R.drawable.smiley_6, R.drawable.smiley_7,
		R.drawable.smiley_8, R.drawable.smiley_9, R.drawable.smiley_10, R.drawable.smiley_11,
		R.drawable.smiley_12, R.drawable.smiley_13, R.drawable.smiley_14, R.drawable.smiley_15,
		R.drawable.smiley_16,
	};

	/**
	 * Looks the value up as an array index with no range check, so anything outside 0..16 throws
	 * ArrayIndexOutOfBoundsException. A new smiley needs both a constant and a table entry at the
	 * same position.
	 */
	public static int getResourceId(int smiley) {
		return resourceIds[smiley];
	}

}
