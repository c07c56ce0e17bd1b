package unnamed;

import android.os.Parcel;

/**
 * Thrown when a parcel does not hold a well-formed object of the field-id format. The message
 * gives the parcel's position and size at the point of failure.
 */
public class ParcelParseException extends RuntimeException {

	public ParcelParseException(String message, Parcel parcel) {
		super(message + " (position " + parcel.dataPosition() + ", size " + parcel.dataSize() + ")");
	}
}
