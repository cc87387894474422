/*
 * Keeps the signed-in user's login, organisation and academic ids and the selected pager position
 * in one private SharedPreferences file. setSignedInUser writes all three ids and resets the
 * position to 0 in a single edit. Every getter returns 0 for a key never written, so a read before
 * any sign-in gives 0.
 */
package com.drarevel.school.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarevel.school.modal.UserData;

/**
 * The signed-in user's ids and the student chosen on the parent's home pager, kept in
 * SharedPreferences.
 */
public class AppPreferencesHelper {

    private static final String PREF_NAME = "drarevel_prefs";
    private static final String KEY_TOP_TITLE_POSITION = "top_title_position";
    private static final String KEY_LOGIN_ID = "login_id";
    private static final String KEY_ORG_ID = "org_id";
    private static final String KEY_ACADEMIC_ID = "academic_id";

    private final SharedPreferences prefs;

    public AppPreferencesHelper(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Position of the selected student in the parent's student list.
     */
    public int getTopTitlePosition() {
        return prefs.getInt(KEY_TOP_TITLE_POSITION, 0);
    }

    public void setTopTitlePosition(int position) {
        // apply() saves to disk in the background, but getters in this process see the new value
        // at once.
        prefs.edit().putInt(KEY_TOP_TITLE_POSITION, position).apply();
    }

    public void setSignedInUser(UserData user) {
        // The position is reset to 0 in the same edit, so a student position chosen earlier never
        // carries over to the newly stored user.
        prefs.edit()
                .putInt(KEY_LOGIN_ID, user.getLogin_Id())
                .putInt(KEY_ORG_ID, user.getOrg_Id())
                .putInt(KEY_ACADEMIC_ID, user.getAcademic_Id())
                .putInt(KEY_TOP_TITLE_POSITION, 0)
                .apply();
    }

    public int getLoginId() {
        return prefs.getInt(KEY_LOGIN_ID, 0);
    }

    public int getOrgId() {
        return prefs.getInt(KEY_ORG_ID, 0);
    }

    public int getAcademicId() {
        return prefs.getInt(KEY_ACADEMIC_ID, 0);
    }
}
