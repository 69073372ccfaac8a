package dataRepository.preferences.encryptedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Session values kept encrypted at rest: the auth values of IAuthPref with their setters, plus the
 * cookies the backend sets.
 */
public interface IEncryptedSharedPref extends IAuthPref {

    void setUDI(String udi);

    void setDUSI(String dusi);

    void setULST(String ulst);

    void setDST(String dst);

    /** Stores the "dct" session cookie value of the web login pages. */
    void setDCT(String dct);

    void setFirebaseToken(String firebaseToken);

    /** The Set-Cookie headers last received; empty when none are stored. */
    Set<String> getCookies();

    /** Stores the given Set-Cookie headers; null clears them. */
    void setCookies(HashSet<String> cookies);

    String getCookiesString();

    void setCookiesString(String cookies);
}
