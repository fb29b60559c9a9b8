/*
 * Sorts Graphics by ascending card number; comparing 3 with 7 returns -4.
 */
package draletia.karturemi.inddonesiaremi2018;

import java.util.Comparator;

class GraphicCardNumberComparator implements Comparator<Graphic> {
	@Override
	public int compare(Graphic g1, Graphic g2) {
		return g1.getCardNumber() - g2.getCardNumber();
	}
}
