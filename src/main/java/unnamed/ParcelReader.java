package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads objects written by ParcelWriter. Each field read leaves the parcel at the start of the next
 * field header. Headers that do not fit the data throw ParcelParseException.
 */
public class ParcelReader {

	/**
	 * Reads the object header and returns the position where the object ends.
	 */
	public static int validateObjectHeader(Parcel parcel) {
		int magic = parcel.readInt();
		if (magic != ParcelWriter.OBJECT_MAGIC) {
			throw new ParcelParseException("Bad object header 0x" + Integer.toHexString(magic), parcel);
		}
		int size = parcel.readInt();
		int end = parcel.dataPosition() + size;
		if (size < 0 || end > parcel.dataSize()) {
			throw new ParcelParseException("Object size " + size + " runs past the data", parcel);
		}
		return end;
	}

	public static int readHeader(Parcel parcel) {
		return parcel.readInt();
	}

	public static int getFieldId(int header) {
		return header & 0xFF;
	}

	public static int readInt(Parcel parcel, int header) {
		int size = fieldSize(parcel, header);
		if (size != 4) {
			throw new ParcelParseException("Field " + getFieldId(header) + " has size " + size
					+ ", an int needs 4", parcel);
		}
		return parcel.readInt();
	}

	/**
	 * Reads a Parcelable field with the creator, or returns null for an empty field.
	 */
	public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
		int size = fieldSize(parcel, header);
		if (size == 0) {
			return null;
		}
		int start = parcel.dataPosition();
		T value = creator.createFromParcel(parcel);
		parcel.setDataPosition(start + size);
		return value;
	}

	public static void skipUnknownField(Parcel parcel, int header) {
		int size = fieldSize(parcel, header);
		parcel.setDataPosition(parcel.dataPosition() + size);
	}

	/**
	 * Payload size from the header, checked against the data left in the parcel.
	 */
	private static int fieldSize(Parcel parcel, int header) {
		int size = header >>> 8;
		if (parcel.dataPosition() + size > parcel.dataSize()) {
			throw new ParcelParseException("Field " + getFieldId(header) + " of size " + size
					+ " runs past the data", parcel);
		}
		return size;
	}
}
