/*
 * Plain mutable holder for one player's state: two card lists, a name, a screen position and a few
 * tallies and flags, with no behaviour of its own.
 */
package draletia.karturemi.inddonesiaremi2018;

import java.util.ArrayList;

public class Player
{
	public ArrayList<Graphic> CardList = new ArrayList<Graphic>();
	public ArrayList<Graphic> ListOfNeedCards = new ArrayList<Graphic>();
	public String Name = "";
	public int xPlace = 0, yPlace = 0;

	int sumMaxShape = 0;
	String maxShape = "";
	boolean isBtnDonePreesed = false;
	
}
