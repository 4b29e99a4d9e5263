package app.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** An article the reader opened, with the time it was opened. */
@Entity(tableName = "viewed_items")
public class ViewedItem {
    @PrimaryKey
    @NonNull
    public String id;
    public Long timeMillis;

    public ViewedItem(@NonNull String id, Long timeMillis) {
        this.id = id;
        this.timeMillis = timeMillis;
    }
}
