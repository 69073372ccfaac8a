/*
 * Keys here use lower-case text, unlike the KEY_ names elsewhere; setUserInfo takes any Object,
 * while getUserInfo returns a JSONObject.
 */
package dataRepository.preferences;

import org.json.JSONObject;

public interface IUserPreference {
    String KEY_USER_INFO = "userInfo";
     String KEY_USER_ID = "userId";
     String KEY_EMAIL_ID = "emailId";

    void setUserInfo(Object userInfo);

    JSONObject getUserInfo();


    String getUserId();

    String getEmailId();
}
