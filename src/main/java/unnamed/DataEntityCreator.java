/*
 * Turns com.google.android.gms.common.data.a objects into tagged Parcel fields and back.
 * writeEntity puts fields a, b and c under ids 1, 2 and 3 (int, ParcelFileDescriptor, int) inside
 * a header that records the object's end; readEntity loops until that end, accepts the ids in any
 * order, skips unknown ones and leaves missing fields at 0 or null. The Parcelable.Creator methods
 * only delegate to readEntity and newEntityArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public class DataEntityCreator implements Parcelable.Creator {

	public static void writeEntity(com.google.android.gms.common.data.a entity, Parcel parcel, int flags) {
		int start = ParcelWriter.beginObjectHeader(parcel);
		ParcelWriter.writeInt(parcel, 1, entity.a);
		ParcelWriter.writeParcelable(parcel, 2, entity.b, flags, false);
		ParcelWriter.writeInt(parcel, 3, entity.c);
		ParcelWriter.finishObjectHeader(parcel, start);
	}

	public com.google.android.gms.common.data.a readEntity(Parcel parcel) {
		int field3Value = 0;
		int end = ParcelReader.validateObjectHeader(parcel);
		ParcelFileDescriptor descriptor = null;
		int field1Value = 0;
		while (parcel.dataPosition() < end) {
			int header = ParcelReader.readHeader(parcel);
			switch (ParcelReader.getFieldId(header)) {
			case 1:
				field1Value = ParcelReader.readInt(parcel, header);
				break;
			case 2:
				descriptor = ParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
				break;
			case 3:
				field3Value = ParcelReader.readInt(parcel, header);
				break;
			default:
				ParcelReader.skipUnknownField(parcel, header);
				break;
			}
		}
		// Stopping past the recorded end means a field ran over the object's size, so parsing
		// fails instead of returning a partly read value.
		if (parcel.dataPosition() != end) {
			throw new ParcelParseException("Overread allowed size end=" + end,
					parcel);
		}
		return new com.google.android.gms.common.data.a(field1Value, descriptor, field3Value);
	}

	public com.google.android.gms.common.data.a[] newEntityArray(int size) {
		return new com.google.android.gms.common.data.a[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {

		return readEntity(source);
	}

	@Override
	public Object[] newArray(int size) {

		return newEntityArray(size);
	}

}
