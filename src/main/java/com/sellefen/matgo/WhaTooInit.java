/*
 * Resets WhaToo's round state: counters to 0, card records and check_9P to 99, card 32 back to
 * kind 2, and a random npcPushCheck.
 */
package com.sellefen.matgo;

public class WhaTooInit 
{	
	public void initData()
	{
		WhaToo.giri_pae_count=0;
		WhaToo.throw_count=0;
		MatGoUtils.array_Init(WhaToo.throwPae,99);
		MatGoUtils.array_Init(WhaToo.giriPae,99);
		WhaToo.emptyBottom=0;
		WhaToo.throwPaePosi=0;
		WhaToo.check_9P = 99;
		WhaToo.whaToo[32][1]=2;
		if(MatGoUtils.getRandomInt(10)<6)	WhaToo.npcPushCheck=1;
		else								WhaToo.npcPushCheck=0;
	}
}
