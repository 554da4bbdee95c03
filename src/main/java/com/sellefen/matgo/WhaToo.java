/*
 * Shared static state for a round: a 52-entry card table giving each card index its month and
 * kind, counter index constants, the thrown and flipped card records, turn flags and screen
 * coordinates. The other classes read and write these fields directly, with 99 marking an empty
 * entry.
 */
package com.sellefen.matgo;

public class WhaToo {
	/**
	 * KWANG, TEN, FIVE and P to P3 index eaten-card counts, while GODORI, KWANG3 and the ribbon
	 * constants index jokbo counts, so equal values such as KWANG and GODORI belong to different
	 * tables.
	 */
	public static final int GODORI=0;
	public static final int TEN=1;
	public static final int FIVE=2;
	public static final int P=3;
	
	public static final int KWANG=0;
	public static final int HONGDAN=2;
	public static final int CHODAN=3;
	public static final int CHUNGDAN=1;
	public static final int BREAK=4;
	
	public static final int P2=4;
	public static final int P3=5;
	public static final int KWANG3=4;
	public static final int KWANG4=5;
	public static final int KWANG5=6;
	
	public static final int SUCCESS=3;
	public static final int E_SUCCESS=3;
	public static final int FAIL=5;
	public static final int E_BISANG=1;
	
	public static final int mPAE_W=89;
	public static final int mPAE_H=137;
	public static final int sPAE_W=67;
	public static final int sPAE_H=104;
	public static final int bPAE_W=112;
	public static final int bPAE_H=175;

	public static final int count_P=28;
	public static final int count_PAE=51;
	public static final int count_PAE_img=52;
	
	public static int[] push_money=new int[13];
	// {월, 패 종류}
	public static byte[][] whaToo={
		{1,1},{1,3},{1,4},{1,4},
		{2,2},{2,3},{2,4},{2,4},
		{3,1},{3,3},{3,4},{3,4},
		{4,2},{4,3},{4,4},{4,4},
		{5,2},{5,3},{5,4},{5,4},
		{6,2},{6,3},{6,4},{6,4},
		{7,2},{7,3},{7,4},{7,4},
		{8,1},{8,2},{8,4},{8,4},
		{9,2},{9,3},{9,4},{9,4},
		{10,2},{10,3},{10,4},{10,4},
		{11,1},{11,5},{11,4},{11,4},
		{12,1},{12,2},{12,3},{12,5},
		{13,5},{13,5},{13,6},
		{14,7}
	};
	
	/**
	 * [0] is the thrown card, [1] the bottom column of its month and [2] the slot saveWhatoo keeps
	 * on the table; giriPae has the same layout for the flipped card.
	 */
	public static byte[] throwPae=new byte[3];
	public static byte throw_count;
	public static byte[] giriPae=new byte[3];
	public static byte giri_pae_count;
	public static byte now_player;
	public static byte push;
	public static byte winner;
	public static byte nagari;
	public static byte emptyBottom, throwPaePosi, check_9P, npcPushCheck;
	
	public static final int[] playPAE_XY = {-357, 290};
	public static final int[][] bottomPAE_XY={{-171,-134},{74,-134},{-171,-310},{74,-310},{-334,-310},{-334,-134},{231,-310},{231,-134},{-252,-384},{-252,-58},{152,-384},{152,-58}};
	public static final int[][] eatPAE_XY={{-347,-225,-80,78},{174,-557}};
	public static final int[] giriPAE_XY={-45,-220};

}
