package com.sellefen.funmatgosummer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi", shadows = DeviceSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest
{
	private Device device;

	@Before
	public void setUp()
	{
		GameInfo.month_purchase = 0;
	}

	@After
	public void tearDown()
	{
		BillingClient.paidPurchases.clear();
	}

	// Job 21: 신의손 from the item button during a turn shows the next pile card.
	@Test
	public void godsHandShowsTheNextPileCardDuringATurn() throws Exception
	{
		toMyTurn();
		int items = GameInfo.mainViewer.getItemCount(1);
		assertTrue(items > 0);
		device.tap(640, 980);
		assertEquals(6, state());
		device.tap(480, 770);
		assertEquals(1, state());
		assertEquals(1, GameInfo.itemUseCheck[1]);
		assertEquals(items - 1, GameInfo.mainViewer.getItemCount(1));
		// The pile's top card is drawn face up: the middle of it shows the next card's face.
		ViewerPlay viewerPlay = viewerPlay();
		byte next = viewerPlay.matGoPlay.gamePae.getGiriPae(WhaToo.giri_pae_count);
		int below = viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength() - WhaToo.giri_pae_count - 1;
		Bitmap face = ((Bitmap[]) Device.field(viewerPlay, "b_cardImg"))[next];
		assertEquals(face.getPixel(face.getWidth() / 2, face.getHeight() / 2),
				DeviceSurface.frame.getPixel(360 - 45 + below / 2 + 44, 640 - 220 - below + 60));
	}

	// Job 21: with no 신의손 left, tapping the pile sends the player to the paid shop, and back to the turn.
	@Test
	public void withoutGodsHandThePileOpensTheShop() throws Exception
	{
		toMyTurn();
		GameInfo.shieldItem_count[1].setValue(0);
		device.tap(360, 490);
		assertTrue(device.events.contains("toast: 신의손 아이템이 없습니다."));
		assertTrue(device.screen() instanceof PlayState_SHOP);
		assertEquals(0, Device.field(device.screen(), "sub_state"));
		device.back();
		device.step();
		assertTrue(device.screen() instanceof PlayState_WAIT);
		assertEquals(1, state());
	}

	// Job 21: 파토선 at a lost result voids the hand; the next one is 5x and you lead.
	@Test
	public void patoseonVoidsALostHand() throws Exception
	{
		toMyTurn();
		ViewerPlay viewerPlay = viewerPlay();
		int[] money = GameInfo.mainViewer.player[0].money.getMoney().clone();
		int items = GameInfo.mainViewer.getItemCount(0);
		// The computer wins the hand with 7 points; the end of a hand then runs as PlayState_PLAY does.
		WhaToo.winner = 1;
		viewerPlay.matGoPlay.calculate.setScore(1, 0, 7);
		viewerPlay.resultProcessing((byte) 1);
		viewerPlay.calculateMoney((byte) 1);
		viewerPlay.setStateViewer(viewerPlay.s_RESULT);
		device.step();
		assertTrue(device.screen() instanceof PlayState_RESULT);
		assertFalse(Arrays.equals(money, GameInfo.mainViewer.player[0].money.getMoney()));

		device.tap(360, 1145);
		assertEquals(3, state());
		device.tap(480, 805);
		assertEquals(6, state());
		device.tap(300, 845);
		assertTrue(device.screen() instanceof PlayState_PUSH);
		assertArrayEquals(money, GameInfo.mainViewer.player[0].money.getMoney());
		assertEquals(items - 1, GameInfo.mainViewer.getItemCount(0));
		assertEquals(0, WhaToo.winner);
		assertEquals(5, viewerPlay.matGoPlay.calculate.getDoubleValue(0, 7));
	}

	// Job 22: 판키우기 in throws 1-4 shows an interstitial to a non-subscriber and multiplies the hand once.
	@Test
	public void raisingTheStakesShowsAnAdAndMultipliesTheHand() throws Exception
	{
		toMyTurn();
		GameInfo.flatRate.setValue(0);
		GameInfo.adRemoveBuyDay.setValue(0);
		device.tap(60, 1000);
		toMyTurn();
		assertTrue(WhaToo.throw_count >= 1 && WhaToo.throw_count <= 4);
		ViewerPlay viewerPlay = viewerPlay();
		Object ad = Device.field(device.activity, "interstitialAd");
		device.tap(360, 680);
		assertNotSame(ad, Device.field(device.activity, "interstitialAd"));
		assertEquals(10, viewerPlay.matGoPlay.calculate.getDoubleValue(0, 9));
		assertEquals(10, viewerPlay.matGoPlay.calculate.getDoubleValue(1, 9));
		device.tap(360, 680);
		assertEquals(10, viewerPlay.matGoPlay.calculate.getDoubleValue(0, 9));
	}

	// Job 24: a free item for a rewarded video, refused again within 30 minutes.
	@Test
	public void aFreeItemForAVideoThenWaitThirtyMinutes() throws Exception
	{
		toFreeTab();
		GameInfo.getADItem[0].setValue(0);
		int items = GameInfo.mainViewer.getItemCount(0);
		device.tap(360, 575);
		assertEquals(items + 1, GameInfo.mainViewer.getItemCount(0));
		assertTrue(device.events.contains("toast: 파토선 아이템, 1개 획득 완료!!"));
		device.tap(360, 575);
		assertEquals(items + 1, GameInfo.mainViewer.getItemCount(0));
		assertTrue(device.events.contains("toast: 대기시간이 지나면 획득할 수 있습니다."));
		GameInfo.getADItem[0].setValue(Utils.getNowTimeSec() - 31 * 60);
		device.tap(360, 575);
		assertEquals(items + 2, GameInfo.mainViewer.getItemCount(0));
	}

	// Job 24: the free package gives one of each item, then waits 12 hours.
	@Test
	public void theFreePackageThenWaitTwelveHours() throws Exception
	{
		toFreeTab();
		GameInfo.getADPackage.setValue(0);
		int[] items = {GameInfo.mainViewer.getItemCount(0), GameInfo.mainViewer.getItemCount(1)};
		device.tap(360, 1150);
		assertEquals(items[0] + 1, GameInfo.mainViewer.getItemCount(0));
		assertEquals(items[1] + 1, GameInfo.mainViewer.getItemCount(1));
		GameInfo.getADPackage.setValue(Utils.getNowTimeSec() - 11 * 3600);
		device.tap(360, 1150);
		assertEquals(items[0] + 1, GameInfo.mainViewer.getItemCount(0));
		assertTrue(device.events.contains("toast: 대기시간이 지나면 획득할 수 있습니다."));
		GameInfo.getADPackage.setValue(Utils.getNowTimeSec() - 12 * 3600 - 60);
		device.tap(360, 1150);
		assertEquals(items[0] + 2, GameInfo.mainViewer.getItemCount(0));
	}

	// Job 25: the monthly ad removal through the store, which answers unpaid here.
	@Test
	public void theMonthlyAdRemovalEndsInTheStoresFailureMessage() throws Exception
	{
		toPaidTab();
		// The store lists no products here, so the shop keeps its own prices in KRW.
		assertEquals("KRW", Device.field(device.screen(), "price_currency_code"));
		assertEquals(1100, ((int[][]) Device.field(device.screen(), "SHOP_ITEM_BILLING_PRICE"))[0][0]);
		device.tap(360, 555);
		assertEquals(1, shopState());
		device.tap(480, 905);
		device.until(() -> shopState() == 5, 20);
		assertEquals(5, shopState());
		assertEquals("결제가 취소 되었습니다./종료코드: 4", Device.field(device.screen(), "errorMsg"));
		assertEquals(0, GameInfo.flatRate.getValue());
		device.tap(360, 925);
		assertEquals(0, shopState());
	}

	// Job 25: above 500000 KRW this month the purchase is refused before the store.
	@Test
	public void theMonthlyLimitRefusesAPurchase() throws Exception
	{
		toPaidTab();
		GameInfo.month_purchase = 499000;
		device.tap(360, 875);
		device.tap(480, 905);
		device.until(() -> shopState() != 4, 20);
		assertEquals(4, shopState());
		device.tap(360, 885);
		assertEquals(0, shopState());
	}

	// Job 25: a paid in-app purchase is consumed, then its validation fails without the game server: no item.
	@Test
	public void aPaidItemIsNotGrantedWhenValidationFails() throws Exception
	{
		BillingClient.paidPurchases.add(new Purchase("{\"packageName\":\"com.sellefen.funmatgosummer\",\"productId\":\"funmatgosummer_item1_10\",\"purchaseToken\":\"token\",\"purchaseState\":0}", "signature"));
		toPaidTab();
		int items = GameInfo.mainViewer.getItemCount(0);
		device.tap(360, 1105);
		device.tap(480, 905);
		assertTrue(device.until(() -> shopState() == 5, 500));
		assertTrue(((String) Device.field(device.screen(), "errorMsg")).startsWith("상품 구매에 실패하였습니다./과금 검증 요청 에러"));
		assertEquals(items, GameInfo.mainViewer.getItemCount(0));
	}

	// Job 25: the paid list scrolls by a drag down to its last row, 신의손, whose first price opens its purchase.
	@Test
	public void aDragScrollsThePaidListToGodsHand() throws Exception
	{
		toPaidTab();
		device.tap(360, 1015);
		assertEquals(0, shopState());
		device.drag(360, 1100, 360, 500);
		device.step();
		device.tap(360, 1015);
		assertEquals(1, shopState());
		assertEquals(3, Device.field(device.screen(), "select"));
		assertEquals(0, Device.field(device.screen(), "kind"));
	}

	private void toIntro() throws InterruptedException
	{
		device = new Device(false);
		assertTrue(device.until(() -> IntroTest.state(device) == 12, 500));
		device.tap(240, 795);
	}

	private void toFreeTab() throws InterruptedException
	{
		toIntro();
		device.tap(410, 1135);
		assertTrue(device.screen() instanceof PlayState_SHOP);
	}

	private void toPaidTab() throws InterruptedException
	{
		toFreeTab();
		device.tap(240, 285);
		assertEquals(0, Device.field(device.screen(), "sub_state"));
	}

	/** From the start, or from a thrown card, to the player's next turn, taking the first choice offered. */
	private void toMyTurn() throws InterruptedException
	{
		if(device == null)
		{
			toIntro();
			device.tap(360, 1000);
		}
		for(int i = 0; i < 3000; i++)
		{
			Object screen = device.screen();
			int state = screen == null ? -1 : (Integer) Device.field(screen, "state");
			if(screen instanceof PlayState_WAIT && state == 1)
				return;
			if(screen instanceof PlayState_PUSH && state == 2)
				device.tap(240, 630);
			else if(screen instanceof PlayState_PUSH && state == 5)
				device.tap(580, 425);
			else if(screen instanceof PlayState_PLAY && (state == 5 || state == 6))
				device.tap(210, 530);
			else if(screen instanceof PlayState_PLAY && (state == 7 || state == 8))
				device.tap(260, 550);
			else if(screen instanceof PlayState_RESULT && state == 0)
				device.tap(360, 975);
			else
				device.step();
		}
		throw new AssertionError("no turn: " + device.screen());
	}

	private ViewerPlay viewerPlay()
	{
		return (ViewerPlay) Device.field(GameInfo.mainViewer, "viewerState");
	}

	private int state()
	{
		return (Integer) Device.field(device.screen(), "state");
	}

	private int shopState()
	{
		return device.screen() instanceof PlayState_SHOP ? state() : -1;
	}
}
