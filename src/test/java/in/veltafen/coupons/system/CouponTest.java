/*
 * Runs the game on a simulated device that starts on the home screen with the coupon system on,
 * finishing levels with Play's helpers and tapping named texture regions to walk through the
 * coupon popups. sent reads the next activity the app started, so a share tap can be checked as an
 * Intent. coupon builds a code the way CouponGenerator encodes one, and redeem types a code into
 * the use-coupon popup and reports which result text appears.
 */
package in.veltafen.coupons.system;

import static in.veltafen.gamename.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import in.veltafen.device.Device;
import in.veltafen.game.SpiceGame;
import in.veltafen.logging.MISLogger;
import java.text.SimpleDateFormat;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Coupons earned, sent, asked for and redeemed: a game with the coupon system on. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
	static final String EARNED = "You've just earned 5 coupons.\nHelp out your friends.";
	/**
	 * JUnit makes a new instance for each test, so each test gets its own device.
	 */
	Device device = home(game -> game.enableCouponSystem(true));

	Intent sent () {
		// Robolectric records started activities; each call takes the next one, or null when none
		// is left.
		return shadowOf(device.app).getNextStartedActivity();
	}

	@Test
	public void theFirstWinOfALevelDivisibleByFiveMakesFiveCouponsToSend () {
		// Level 4 is not a multiple of five, so winning it must not offer coupons.
		load(device, 4);
		end(device, true, 100);
		assertNull(device.find(EARNED));
		load(device, 5);
		end(device, true, 100);
		assertNotNull(device.find(EARNED));
		assertEquals(5, CouponManger.getInstance().getCouponCount());
		String coupon = CouponManger.getInstance().getCoupon();

		device.tap(device.findRegion("send_coupon_button")).run(1.5f);
		device.tap(device.findRegion("watsapp_share_button")).run(0.5f);
		Intent whatsApp = sent();
		assertEquals("com.whatsapp", whatsApp.getPackage());
		assertEquals(coupon + "  Use it to unlock levels.", whatsApp.getStringExtra(Intent.EXTRA_TEXT));

		// Winning level 5 a second time earns nothing more: no popup, and the count stays at 5.
		load(device, 5);
		end(device, true, 100);
		assertNull(device.find(EARNED));
		assertEquals(5, CouponManger.getInstance().getCouponCount());
	}

	@Test
	public void askingForCouponsSharesTheAsk () {
		load(device, 3).AskCoupon();
		device.run(1).tap(device.findRegion("ask_button")).run(1.5f);
		device.tap(device.findRegion("Share_button")).run(0.5f);
		// The share button starts a chooser, and the share Intent itself is carried in its
		// EXTRA_INTENT.
		Intent chooser = sent().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Please send me coupons for \"1001! Block Puzzle\"", chooser.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	/** A coupon as a device with this id makes it, the given days ago (CouponGenerator's encoding). */
	static String coupon (String deviceId, int daysAgo) {
		// The L suffix makes the product long; only the day of month and the month of that earlier
		// time go into the code.
		long day = System.currentTimeMillis() - daysAgo * 86400000L;
		int dayOfMonth = Integer.parseInt(new SimpleDateFormat("dd", Locale.US).format(day));
		int month = Integer.parseInt(new SimpleDateFormat("MM", Locale.US).format(day));
		return EncoderDecoder.encodeDayOfMonth(dayOfMonth) + EncoderDecoder.encodeMonth(month)
			+ EncoderDecoder.encodeIMEIComponent(deviceId, dayOfMonth) + EncoderDecoder.encodeCouponNumberStringComponent(0);
	}

	/** Types the coupon into the game's "use coupon" popup and answers what it shows. */
	String redeem (String coupon) {
		load(device, 3).AskCoupon();
		device.run(1).tap(device.findRegion("use_coupon_button")).run(1.5f);
		device.tap(device.findRegion("enter_pin_coupon")).type(coupon).run(0.3f);
		device.tap(device.findRegion("go_coupon_button")).run(0.5f);
		// Any other outcome returns device.show(), which then appears in the assertion message.
		return device.find("Level Unlocked!") != null ? "Level Unlocked!" : device.find("Invalid Coupon") != null ? "Invalid Coupon" : device.show();
	}

	@Test
	public void aFriendsCouponRedeemsOnceWhileValidAndNeverWhenOwnOrExpired () {
		SpiceGame game = game(device);
		// Baseline for checking that only the first, valid redeem raises the level.
		int unlocked = game.getMaxLevelReached();
		String friends = coupon("a friend's phone", 1);
		assertEquals("Level Unlocked!", redeem(friends));
		assertEquals(unlocked + 1, game.getMaxLevelReached());
		// The same code a second time, a ten-day-old code and one made by this device are all
		// refused.
		assertEquals("Invalid Coupon", redeem(friends));
		assertEquals("Invalid Coupon", redeem(coupon("a friend's phone", 10)));
		assertEquals("Invalid Coupon", redeem(coupon(MISLogger.platformData.getDeviceId(), 0)));
		assertEquals(unlocked + 1, game.getMaxLevelReached());
	}
}
