/*
 * Opens the platform key store and wraps it in a SecureKeySession whose implementation depends on
 * the running SDK level. API 31 and up get KeyStoreCheck, API 28 and up get KeyEntryVerifier, and
 * older releases get KeystoreSession. Every variant receives the same SessionSpec from buildSpec
 * and uses the KeyStore it is handed. createSession is the entry point: it loads the store first,
 * then makes the choice.
 */
package app.integrity;

import android.os.Build;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public class KeystoreSessionFactory {

    public static final String keyAlias =  StringDecoder.decode("6F059867AB3561890D673246899EE9D747AD7F258C804A1F4290563AA19F5C803F57CB32AB3F3F81096A66158FCDB5854EA4742D8589161C4690056DAD9D5080");
    public static final String transformation =  StringDecoder.xorDecode(StringDecoder.hexToBytes("1D71A8"));
    /**
     * The spec's other values, the numbers 16 and 1 and three decoded strings, are the same for
     * every alias; only the alias varies between specs.
     */
    public static KeystoreSession.SessionSpec buildSpec(String alias){
        return new KeystoreSession.SessionSpec(alias,16, StringDecoder.decode("1D71A8"),1,
                StringDecoder.xorDecode(StringDecoder.hexToBytes("1F76B8")), StringDecoder.xorDecode(StringDecoder.hexToBytes("125BAB63F8636ED60C")));
    }
    public static SecureKeySession createSdk31Session(String alias, KeyStore ks) {
        KeystoreSession.SessionSpec spec = buildSpec(alias);
        SecureKeySession session = new KeyStoreCheck(spec, ks);
        return session;
    }


    public static SecureKeySession createSdk28Session(String alias, KeyStore ks) {
        KeystoreSession.SessionSpec spec = buildSpec(alias);
        KeyEntryVerifier session = new KeyEntryVerifier(spec, ks);
        return session;
    }

    public static SecureKeySession createLegacySession(String alias, KeyStore ks) {
        KeystoreSession.SessionSpec spec = buildSpec(alias);
        KeystoreSession session = new KeystoreSession(spec, ks);
        return session;
    }

    public static KeyStore loadKeyStore() throws CheckException {
        KeyStore ks;
        try {
            ks = KeyStore.getInstance(StringDecoder.decode("1D5A9F70F36E63F30E2B0703D189E8"));
            // load(null) initializes the store without reading from a stream and must run before
            // any entry is used. Any failure is rethrown as CheckException code -7772 with the
            // cause kept.
            ks.load(null);
        } catch (KeyStoreException | IOException | CertificateException | NoSuchAlgorithmException exception) {
            throw new CheckException(-7772, StringDecoder.decode("1946896DEE2770D0023E3157D294ECD016F32A3CF5FA20"), exception);
        }
        return ks;
    }

    public static SecureKeySession createSession() throws CheckException {
        KeyStore ks = loadKeyStore();

        SecureKeySession session;
        String alias = StringDecoder.decode("6F059867AB3561890D673246899EE9D747AD7F258C804A1F4290563AA19F5C803F57CB32AB3F3F81096A66158FCDB5854EA4742D8589161C4690056DAD9D5080");
        // The checks run from newest to oldest, so each device takes the first branch its level
        // reaches. For example, API 30 fails the S test and gets the KeyEntryVerifier session.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            session = createSdk31Session(alias, ks);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            session = createSdk28Session(alias, ks);
        }else{
            session = createLegacySession(alias, ks);
        }
        return session;
    }
}
