/*
 * Reads the email and user id strings from the user info JSON object held by an IUserPreference.
 */
package dataRepository.preferences;

import org.json.JSONException;
import org.json.JSONObject;

import app.helpers.AndroidHelpers;

/**
 * methods for UserPreference.
 */
public final class UserPrefUtils {

  public static String getEmailId(IUserPreference userPreference) {
    String emailIdValue = null;
    // getUserInfo is called twice, once for the null check and once to read. A missing key makes
    // getString throw JSONException, which is printed and leaves the result null.
    if (AndroidHelpers.isNotNull(userPreference.getUserInfo())) {
      try {
        JSONObject userInfo = userPreference.getUserInfo();
        emailIdValue = userInfo.getString("emailId");
      } catch (JSONException invalidJsonException) {
        invalidJsonException.printStackTrace();
      }
    }
    return emailIdValue;
  }

  public static String getUserId(IUserPreference userPreference) {
    String userIdValue = null;
    // Follows the same steps as the email lookup but reads the userId key; null user info or a
    // missing key returns null.
    if (AndroidHelpers.isNotNull(userPreference.getUserInfo())) {
      try {
        JSONObject userInfo = userPreference.getUserInfo();
        userIdValue = userInfo.getString("userId");
      } catch (JSONException invalidJsonException) {
        invalidJsonException.printStackTrace();
      }
    }
    return userIdValue;
  }


}
