package dataRepository.preferences.encryptedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * IEncryptedSharedPref over a private SharedPreferences file whose values are AES-GCM encrypted
 * with a key held in the Android Keystore. A value that cannot be decrypted (for example after
 * the key was lost) reads as null.
 */
public final class EncryptedSharedPref implements IEncryptedSharedPref {

    private static final String KEY_ALIAS = "dista_encrypted_shared_pref_key";
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_LENGTH_BITS = 128;

    private static final String KEY_UDI = "KEY_UDI";
    private static final String KEY_DUSI = "KEY_DUSI";
    private static final String KEY_ULST = "KEY_ULST";
    private static final String KEY_DST = "KEY_DST";
    private static final String KEY_DCT = "KEY_DCT";
    private static final String KEY_FIREBASE_TOKEN = "KEY_FIREBASE_TOKEN";
    private static final String KEY_COOKIES = "KEY_COOKIES";
    private static final String KEY_COOKIES_STRING = "KEY_COOKIES_STRING";

    private final SharedPreferences mSharedPreferences;

    public EncryptedSharedPref(Context context) {
        mSharedPreferences = context.getSharedPreferences(context.getPackageName() + ".encrypted_shared_preferences", Context.MODE_PRIVATE);
    }

    @Override
    public String getUDI() {
        return getString(KEY_UDI);
    }

    @Override
    public void setUDI(String udi) {
        putString(KEY_UDI, udi);
    }

    @Override
    public String getDUSI() {
        return getString(KEY_DUSI);
    }

    @Override
    public void setDUSI(String dusi) {
        putString(KEY_DUSI, dusi);
    }

    @Override
    public String getULST() {
        return getString(KEY_ULST);
    }

    @Override
    public void setULST(String ulst) {
        putString(KEY_ULST, ulst);
    }

    @Override
    public String getDST() {
        return getString(KEY_DST);
    }

    @Override
    public void setDST(String dst) {
        putString(KEY_DST, dst);
    }

    @Override
    public void setDCT(String dct) {
        putString(KEY_DCT, dct);
    }

    @Override
    public String getFirebaseToken() {
        return getString(KEY_FIREBASE_TOKEN);
    }

    @Override
    public void setFirebaseToken(String firebaseToken) {
        putString(KEY_FIREBASE_TOKEN, firebaseToken);
    }

    @Override
    public Set<String> getCookies() {
        Set<String> cookies = new HashSet<>();
        String json = getString(KEY_COOKIES);
        if (json == null) {
            return cookies;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                cookies.add(array.getString(i));
            }
        } catch (JSONException e) {
            cookies.clear();
        }
        return cookies;
    }

    @Override
    public void setCookies(HashSet<String> cookies) {
        putString(KEY_COOKIES, cookies == null ? null : new JSONArray(cookies).toString());
    }

    @Override
    public String getCookiesString() {
        return getString(KEY_COOKIES_STRING);
    }

    @Override
    public void setCookiesString(String cookies) {
        putString(KEY_COOKIES_STRING, cookies);
    }

    private String getString(String key) {
        String stored = mSharedPreferences.getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            byte[] blob = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(TAG_LENGTH_BITS, blob, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(blob, IV_LENGTH, blob.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | java.io.IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private void putString(String key, String value) {
        if (value == null) {
            mSharedPreferences.edit().remove(key).apply();
            return;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey());
            byte[] iv = cipher.getIV();
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] blob = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, blob, 0, iv.length);
            System.arraycopy(encrypted, 0, blob, iv.length, encrypted.length);
            mSharedPreferences.edit().putString(key, Base64.encodeToString(blob, Base64.NO_WRAP)).apply();
        } catch (GeneralSecurityException | java.io.IOException e) {
            throw new IllegalStateException("Unable to encrypt value for " + key, e);
        }
    }

    private static synchronized SecretKey getKey() throws GeneralSecurityException, java.io.IOException {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        keyStore.load(null);
        if (keyStore.containsAlias(KEY_ALIAS)) {
            return ((KeyStore.SecretKeyEntry) keyStore.getEntry(KEY_ALIAS, null)).getSecretKey();
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
        generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build());
        return generator.generateKey();
    }
}
