package app.moxiflickspro.android.base;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class CurrentStackFragment {
    /**
     * Room treats an id of zero as unset and assigns one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
}
