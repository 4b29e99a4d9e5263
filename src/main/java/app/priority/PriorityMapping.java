/*
 * Two-way mapping between three transport Priority constants and the integers 0 to 2, built once
 * in a static block. The HashMap is filled by hand and the SparseArray is derived from it, so the
 * two stay inverse. fromValue and toValue throw for anything not mapped.
 */
package app.priority;

import com.google.android.datatransport.Priority;

import android.util.SparseArray;


import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapping {
    public static final HashMap priorityToValue;
    public static final SparseArray valueToPriority;

    static {
        SparseArray sparseArray = new SparseArray();
        valueToPriority = sparseArray;
        HashMap hashMap = new HashMap();
        priorityToValue = hashMap;
        hashMap.put(Priority.DEFAULT, Integer.valueOf(0));
        hashMap.put(Priority.VERY_LOW, Integer.valueOf(1));
        hashMap.put(Priority.HIGHEST, Integer.valueOf(2));
        // Inverts the map, so HIGHEST to 2 becomes 2 to HIGHEST. HashMap order is unspecified, and
        // SparseArray.append falls back to a sorted insert when keys arrive out of order.
        for (Priority priority : (Set<Priority>) hashMap.keySet()) {
            sparseArray.append(((Integer) hashMap.get(priority)).intValue(), priority);
        }
    }

    public static Priority fromValue(int value) {
        Priority priority = (Priority) valueToPriority.get(value);
        if (priority != null) {
            return priority;
        }
        // Reached for any int other than 0, 1 or 2, for example 3 or -1.
        throw new IllegalArgumentException("Unknown Priority for value " + value);
    }

    public static int toValue(Priority priority) {
        Integer num = (Integer) priorityToValue.get(priority);
        if (num != null) {
            return num.intValue();
        }
        // Reached for a Priority not put in the map above, or for null.
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + String.valueOf(priority));
    }
}
