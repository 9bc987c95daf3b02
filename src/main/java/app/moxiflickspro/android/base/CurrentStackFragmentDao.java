/*
 * Room DAO whose one query returns every CurrentStackFragment row, or an empty list.
 */
package app.moxiflickspro.android.base;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CurrentStackFragmentDao {
    @Query("SELECT * FROM CurrentStackFragment")
    List<CurrentStackFragment> getAll();
}
