package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes objects in the app's field-id parcel format, read back by ParcelReader. An object is a
 * magic int and the byte size of its body; the body is a run of fields, each a header int (field
 * id in the low 8 bits, payload size in bytes in the upper 24) followed by the payload.
 */
public class ParcelWriter {

	static final int OBJECT_MAGIC = 0x4D4D4F42;

	/**
	 * Writes the object header with a size still to be filled in and returns the position where
	 * the body starts; pass it to finishObjectHeader once all fields are written.
	 */
	public static int beginObjectHeader(Parcel parcel) {
		parcel.writeInt(OBJECT_MAGIC);
		parcel.writeInt(0);
		return parcel.dataPosition();
	}

	/**
	 * Fills in the size of the object begun at start, the value beginObjectHeader returned.
	 */
	public static void finishObjectHeader(Parcel parcel, int start) {
		int end = parcel.dataPosition();
		parcel.setDataPosition(start - 4);
		parcel.writeInt(end - start);
		parcel.setDataPosition(end);
	}

	public static void writeInt(Parcel parcel, int id, int value) {
		parcel.writeInt(fieldHeader(id, 4));
		parcel.writeInt(value);
	}

	/**
	 * Writes p as field id. A null is written as an empty field when writeNull is set, and left out
	 * otherwise.
	 */
	public static void writeParcelable(Parcel parcel, int id, Parcelable p, int flags, boolean writeNull) {
		if (p == null) {
			if (writeNull) {
				parcel.writeInt(fieldHeader(id, 0));
			}
			return;
		}
		parcel.writeInt(fieldHeader(id, 0));
		int start = parcel.dataPosition();
		p.writeToParcel(parcel, flags);
		int end = parcel.dataPosition();
		parcel.setDataPosition(start - 4);
		parcel.writeInt(fieldHeader(id, end - start));
		parcel.setDataPosition(end);
	}

	static int fieldHeader(int id, int size) {
		return (size << 8) | (id & 0xFF);
	}
}
