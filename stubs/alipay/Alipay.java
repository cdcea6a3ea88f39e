/*
 * Stand-in for the Alipay client (a billing service, not rebuilt here): it takes an order and
 * answers unpaid. Only a test's own call to setPaying(true) makes it answer paid.
 */
package alipay;

public final class Alipay {

	private static boolean paying = false;

	/** For tests only. */
	public static void setPaying(boolean pay) {
		paying = pay;
	}

	/** Pays the order with the given trade number and amount; true when paid. */
	public static boolean pay(String tradeno, String amount) {
		System.out.println("Alipay stand-in: order " + tradeno + " of " + amount + (paying ? " paid" : " unpaid"));
		return paying;
	}
}
