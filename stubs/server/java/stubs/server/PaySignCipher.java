// Stand-in for the huiju shop server's pay-sign encryption (what the app's CryptoUtils.decrypt undoes), for runs and tests on this machine.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts each value of account/getPaySign's sign map. */
final class PaySignCipher {

    /** The key of the app's CryptoUtils.getKey() (CipherUtils); only its first 16 UTF-8 bytes are used. */
    static final String KEY = "huiju.local.key!";

    private PaySignCipher() {
    }

    /** AES/ECB/PKCS5Padding, key = first 16 bytes of KEY (zero-padded), Base64 without line breaks. */
    static String encryptSign(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(KEY.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
