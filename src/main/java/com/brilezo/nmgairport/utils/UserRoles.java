/*
 * Turns a comma-separated user type string into role flags. For example, a string whose parts map
 * to admin and memeber sets both isAdmin and isMember.
 */
package com.brilezo.nmgairport.utils;

import com.brilezo.nmgairport.entity.LoginData.UserType;

import java.util.ArrayList;
import java.util.List;

import app.baseandroid.common.utils.StringUtils;

public class UserRoles {
    private boolean admin;
    private boolean member;
    private boolean other;

    public List<UserType> parseUserTypes(String userType) {
        List<UserType> userTypes = new ArrayList<>();
        // Empty input gives an empty list, and parts for which getUserType returns null are
        // dropped.
        if (!StringUtils.isEmpty(userType)) {
            String[] listTypes = userType.split(",");
            for (String item : listTypes) {
                UserType type = UserType.getUserType(item);
                if (type != null) {
                    userTypes.add(type);
                }
            }
        }
        return userTypes;
    }

    public UserRoles(String userType) {
        List<UserType> userTypes = parseUserTypes(userType);
        for (UserType type : userTypes) {
            // A user may hold several roles at once. Each recognised type sets its own flag, and
            // any type other than admin or memeber sets other.
            switch (type) {
                case admin:
                    admin = true;
                    break;
                case memeber:
                    member = true;
                    break;
                default:
                    other = true;
                    break;
            }
        }
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isMember() {
        return member;
    }
}
