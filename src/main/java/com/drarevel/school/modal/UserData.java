package com.drarevel.school.modal;

import java.io.Serializable;

/**
 * The signed-in user as the server's sign-in answers it. user_Role is "parent", "staff" or
 * "admin".
 */
public class UserData implements Serializable {
    private int login_Id;
    private String user_Role;
    private int org_Id;
    private int academic_Id;

    public int getLogin_Id() {
        return login_Id;
    }

    public String getUser_Role() {
        return user_Role;
    }

    public int getOrg_Id() {
        return org_Id;
    }

    public int getAcademic_Id() {
        return academic_Id;
    }
}
