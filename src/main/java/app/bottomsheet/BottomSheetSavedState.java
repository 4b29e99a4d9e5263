/*
 * Parcelable snapshot of a bottom sheet's state and peek height, plus its hideable, skip-collapsed
 * and fit-to-contents flags. One constructor reads these from a BottomSheetBehavior, and the other
 * restores them from a Parcel. writeToParcel must write them after the superclass state, in the
 * same order the Parcel constructor reads them.
 */
package app.bottomsheet;

import behavior.ParcelableCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;


public final class BottomSheetSavedState extends androidx.customview.view.AbsSavedState {
    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new ParcelableCreatorFactory(6);
    public final int state;
    public final int peekHeight;
    public final boolean hideable;
    public final boolean skipCollapsed;
    public final boolean fitToContents;

    public BottomSheetSavedState(BottomSheetBehavior bottomSheetBehavior) {
        // EMPTY_STATE means no superclass view state travels with these fields.
        super(AbsSavedState.EMPTY_STATE);
        this.state = bottomSheetBehavior.getState();
        this.peekHeight = bottomSheetBehavior.getPeekHeight();
        this.hideable = bottomSheetBehavior.isHideable();
        this.skipCollapsed = bottomSheetBehavior.getSkipCollapsed();
        this.fitToContents = bottomSheetBehavior.isFitToContents();
    }

    public BottomSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.state = parcel.readInt();
        this.peekHeight = parcel.readInt();
        // Booleans travel as ints: exactly 1 reads as true and any other value as false, matching
        // the 1 or 0 that writeToParcel writes.
        this.hideable = parcel.readInt() == 1;
        this.skipCollapsed = parcel.readInt() == 1;
        this.fitToContents = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Superclass state goes first, matching the super call that begins the Parcel constructor
        // before the five ints are read.
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.state);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
        parcel.writeInt(this.fitToContents ? 1 : 0);
    }
}
