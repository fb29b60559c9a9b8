/*
 * Holds one drawable card: its bitmap, top-left position, speed, shape string, card number and
 * picture name. The inner Coordinates and Speed classes are non-static, so Coordinates can read
 * the owning Graphic's bitmap to convert between the stored top-left corner and the card's centre.
 */
package draletia.karturemi.inddonesiaremi2018;

import android.graphics.Bitmap;

public class Graphic {
	private Bitmap _bitmap;
	private Coordinates _coordinates;
	/**
	 * Starts at -1; nothing in this class changes it.
	 */
	public int cardFrom = -1;
	private Speed _speed;
	private String _shape;
	private int _cardNumber;
	private String _picName;

	public Graphic() {
		_coordinates = new Coordinates();
		_speed = new Speed();
	}

	public Graphic(Bitmap bitmap) {
		_bitmap = bitmap;
		_coordinates = new Coordinates();
		_speed = new Speed();
	}

	public Graphic(Bitmap bitmap, int Number, String shape, String picName, int x, int y) {
		_bitmap = bitmap;
		_coordinates = new Coordinates();
		_speed = new Speed();

		_coordinates._x = x;
		_coordinates._y = y;
		_picName = picName;
		_shape = shape;
		_cardNumber = Number;
	}

	public void setBitmap(Bitmap bitmap) {
		_bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return _bitmap;
	}

	public Speed getSpeed() {
		return _speed;
	}

	public Coordinates getCoordinates() {
		return _coordinates;
	}

	public String getShape() {
		return _shape;
	}

	public void setShape(String shape) {
		_shape = shape;
	}

	public String getPicName() {
		return _picName;
	}

	public void setPicName(String picname) {
		_picName = picname;
	}

	public int getCardNumber() {
		return _cardNumber;
	}

	public void setCardNumber(int cardnumber) {
		_cardNumber = cardnumber;
	}

	public class Speed {
		private int _x = 0;
		private int _y = 0;

		public int getX() {
			return _x;
		}

		public void setX(int speed) {
			_x = speed;
		}

		public int getY() {
			return _y;
		}

		public void setY(int speed) {
			_y = speed;
		}

		public String toString() {
			return "Speed: x: " + _x + " | y: " + _y;
		}
	}

	public class Coordinates {
		public int stopPointX = 0;
		public int stopPointY = 0;
		private int _x = 0;

		private int _y = 0;

		public int getX() {
			return _x;
		}

		/**
		 * Converts the stored left edge to the centre: with a 100-pixel-wide bitmap and _x of 250
		 * this returns 300. A bitmap must be set first.
		 */
		public int getTouchedX() {
			return _x + getBitmap().getWidth() / 2;
		}

		public void setX(int value) {
			_x = value;
		}

		public void setTouchedX(int value) {
			// Inverse of getTouchedX: setTouchedX(300) with a 100-pixel-wide bitmap stores 250, so
			// the card's centre lands on the given point.
			_x = value - getBitmap().getWidth() / 2;
		}

		public int getY() {
			return _y;
		}

		/**
		 * Same centre conversion on the vertical axis, using the bitmap height.
		 */
		public int getTouchedY() {
			return _y + getBitmap().getHeight() / 2;
		}

		public void setY(int value) {
			_y = value;
		}

		public void setTouchedY(int value) {
			_y = value - getBitmap().getHeight() / 2;
		}

		public String toString() {
			return "Coordinates: (" + _x + "/" + _y + ")";
		}
	}
}
