/*
 * Sorts Graphics by their shape strings in natural String order; both shapes must be set.
 */
package draletia.karturemi.inddonesiaremi2018;

import java.util.Comparator;

class GraphicShapeComparator implements Comparator<Graphic> {
	@Override
	public int compare(Graphic g1, Graphic g2) {
		return g1.getShape().compareTo(g2.getShape());
	}
}
