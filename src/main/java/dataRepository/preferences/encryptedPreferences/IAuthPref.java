package dataRepository.preferences.encryptedPreferences;

/**
 * Read access to the session values the backend hands out (device id, session cookies and the
 * Firebase custom token).
 */
public interface IAuthPref {

    String getUDI();

    String getDUSI();

    String getULST();

    String getDST();

    String getFirebaseToken();
}
