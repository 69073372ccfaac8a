/*
 * Manages one key entry in a KeyStore, addressed by the primary alias, and turns key store
 * failures into CheckException values with fixed negative codes. The constructor rejects any key
 * store whose provider name does not match the expected one. Subclasses supply how an entry and
 * its protection are created, which entry class is expected, how a Key is taken from an entry and
 * how it is tested. generate, exists, getKey and delete combine these with the store calls defined
 * here.
 */
package app.integrity;

import android.os.Build;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.UserNotAuthenticatedException;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.util.Date;

import javax.crypto.NoSuchPaddingException;

public abstract class KeyStoreKeyManager implements SecureKeySession {
    /**
     * Holds two alias names, but every store call in this class looks up, stores and deletes by
     * the primary alias only.
     */
    public static class KeyEntryAliases {
        public final String primaryAlias;

        public final String secondaryAlias;

        public KeyEntryAliases(String primaryAlias, String secondaryAlias) {
            this.primaryAlias = primaryAlias;
            this.secondaryAlias = secondaryAlias;
        }

        public String getSecondaryAlias() {
            return secondaryAlias;
        }

        public String getPrimaryAlias() {
            return primaryAlias;
        }
    }

    public static final String providerName = StringDecoder.decode("");

    public final KeyEntryAliases aliases;

    public final KeyStore keyStore;

    /**
     * aliases is set before the provider check, while keyStore is assigned only after it, so a
     * rejected store makes the constructor throw IllegalArgumentException.
     */
    public KeyStoreKeyManager(KeyEntryAliases aliases, KeyStore keyStore) {
        this.aliases = aliases;
        if (!isProviderValid(keyStore)) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        this.keyStore = keyStore;
    }

    public final boolean isProviderValid(KeyStore keyStore) {
        String expectedProvider = StringDecoder.decode("");
        // Compares against the provider reported by the KeyStore instance itself, so a store from
        // another provider fails even if it holds the same aliases.
        return expectedProvider.equals(keyStore.getProvider().getName());
    }

    @Override
    public void delete() throws CheckException {
        try {
            deleteEntry();
        } catch (KeyStoreException e) {
            throw wrapError(StringDecoder.decode(""), e);
        }
    }

    @Override
    public void generate() throws CheckException {
        // One Date instance is passed to both createEntry and createProtection, so both see the
        // same timestamp. KeyStore.setEntry replaces any existing entry under the primary alias.
        Date now = new Date();
        KeyStore.Entry entry = createEntry(now);
        KeyStore.ProtectionParameter protection = createProtection(now);
        storeEntry(entry, protection);
    }

    @Override
    public boolean exists() throws CheckException {
        return isEntryPresent();
    }

    @Override
    public Key getKey() throws CheckException {
        // An absent or wrongly typed entry fails here with code -7778 before anything is loaded,
        // so createKey and validateKey only see entries of the expected type.
        if (!isEntryPresent()) {
            throw buildError(null);
        }
        KeyStore.Entry entry = loadEntry();
        Key key = createKey(entry);
        checkKeyValid(key);
        return key;
    }

    /**
     * -7772 is the general key store failure code. cryptoError uses -7773, a missing entry -7778
     * and a permanently invalidated key -7779.
     */
    public final CheckException wrapError(String message, Exception ex) {
        return new CheckException(-7772, message, ex);
    }

    public final boolean isEntryPresent()
            throws CheckException {
        try {
            return checkEntry();
        } catch (KeyStoreException e) {
            throw wrapError(StringDecoder.decode(""), e);
        }
    }

    public boolean checkEntry() throws KeyStoreException {
        boolean hasAlias = keyStore.containsAlias(aliases.getPrimaryAlias());
        // Both tests are needed because an alias can exist while holding a different entry type,
        // and such an entry is treated as not present.
        boolean isCorrectType = keyStore.entryInstanceOf(aliases.getPrimaryAlias(), getEntryType());

        return hasAlias && isCorrectType;
    }

    public final void checkKeyValid(Key key) throws CheckException {
        try {
            validateKey(key);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw cryptoError(e);
        } catch (InvalidKeyException e) {
            // UserNotAuthenticatedException means the key exists but needs user authentication
            // first, so it is swallowed and getKey still returns the key. These exception classes
            // exist only from API 23, hence the version guards.
            if (Build.VERSION.SDK_INT >= 23 && e instanceof UserNotAuthenticatedException) {
                // the key only waits for user authentication, so it still counts as valid
            } else if (Build.VERSION.SDK_INT >= 23 && e instanceof KeyPermanentlyInvalidatedException) {
                // A key the system has permanently invalidated is reported with code -7779 and no
                // message or cause.
                throw invalidatedError();
            } else {
                throw wrapError(StringDecoder.decode(""), e);
            }
        }
    }

    public CheckException cryptoError(Exception cause) {
        return new CheckException(-7773, StringDecoder.decode(""), cause);
    }

    public CheckException buildError(Exception cause) {
        return new CheckException(-7778, StringDecoder.decode(""), cause);
    }

    public CheckException invalidatedError() {
        return new CheckException(-7779, null);
    }

    public final void deleteEntry() throws KeyStoreException {
        keyStore.deleteEntry(aliases.getPrimaryAlias());
    }

    public final void storeEntry(KeyStore.Entry entry, KeyStore.ProtectionParameter protection)
            throws CheckException {
        try {
            keyStore.setEntry(aliases.getPrimaryAlias(), entry, protection);
        } catch (KeyStoreException e) {
            throw wrapError(StringDecoder.decode(""), e);
        }
    }

    public KeyStore.Entry loadEntry() throws CheckException {
        try {
            return fetchEntry();
        } catch (NoSuchAlgorithmException | KeyStoreException | UnrecoverableEntryException e) {
            throw wrapError(StringDecoder.decode(""), e);
        }
    }

    public KeyStore.Entry fetchEntry()
            throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, CheckException {
        // Reads the entry without a protection parameter. A null result is reported as a missing
        // entry with code -7778.
        KeyStore.Entry entry = keyStore.getEntry(aliases.getPrimaryAlias(), null);

        if (entry == null) {
            throw buildError(null);
        }
        return entry;
    }

    public abstract KeyStore.Entry createEntry(Date t) throws CheckException;

    public abstract void validateKey(Key key) throws NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException;

    public abstract KeyStore.ProtectionParameter createProtection(Date t);

    public abstract Key createKey(KeyStore.Entry entry);

    public abstract Class<? extends KeyStore.Entry> getEntryType();
}
