// Stand-in for LitePal's model base class (not served here): save() writes the object's fields
// as one row of the class's table and sets its id.
package org.litepal.crud;

public class LitePalSupport {
    /** Row id once stored or loaded; 0 for an object not in the database. */
    transient long baseObjId;

    public boolean save() {
        try {
            return LitePalStore.get().save(this);
        } catch (RuntimeException e) {
            android.util.Log.e("LitePal", "save failed for " + getClass().getName(), e);
            return false;
        }
    }
}
