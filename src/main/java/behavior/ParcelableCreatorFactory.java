/*
 * Parcelable creator whose two methods both switch on kind: only 6 is known, building
 * BottomSheetSavedState objects or arrays, and any other kind throws IllegalStateException.
 */
package behavior;

import android.os.Parcel;
import android.os.Parcelable;

import app.bottomsheet.BottomSheetSavedState;

/**
 * Parcelable creator picked by kind; kind 6 reads a BottomSheetSavedState (the parent state is
 * read with the given class loader, or none).
 */
public final class ParcelableCreatorFactory implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelableCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 6:
                return new BottomSheetSavedState(parcel, classLoader);
            default:
                throw new IllegalStateException("Unknown creator kind " + this.kind);
        }
    }

    /**
     * The form without a class loader delegates with null, so both paths share one switch.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    /**
     * Returns an array of size slots, all null, for readers of typed arrays.
     */
    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 6:
                return new BottomSheetSavedState[size];
            default:
                throw new IllegalStateException("Unknown creator kind " + this.kind);
        }
    }
}
