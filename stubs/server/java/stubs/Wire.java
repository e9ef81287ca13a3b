// The project's stand-in for the app's server: the wire crypto of the app's util.KeyTools seen from the
// server side (the same protocol as src/main/java/.../util/KeyTools.kt), plus password hashes and JWTs.
package stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

final class Wire {
    /** PKCS#8 of the server's development key pair; KeyTools holds its public half. */
    private static final String SERVER_PRIVATE_KEY =
            "MEECAQAwEwYHKoZIzj0CAQYIKoZIzj0DAQcEJzAlAgEBBCC6ET1QNjKtsXeqlgnFWwStsg8d+1BnyZI6A4imPNfaow==";
    private static final byte[] LABEL = "smartlearning-wire-v1".getBytes(StandardCharsets.US_ASCII);
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int PBKDF2_ROUNDS = 100_000;
    private static final PrivateKey SERVER_KEY;

    static {
        try {
            SERVER_KEY = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(b64(SERVER_PRIVATE_KEY)));
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Wire() {}

    static byte[] b64(String s) { return Base64.getMimeDecoder().decode(s); }

    static String b64(byte[] b) { return Base64.getEncoder().encodeToString(b); }

    static byte[] random(int n) { byte[] b = new byte[n]; RANDOM.nextBytes(b); return b; }

    static String sha256hex(byte[] b) throws GeneralSecurityException {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(b));
    }

    /** K = SHA-256(ECDH(server private, device public) || "smartlearning-wire-v1"). */
    static SecretKeySpec wireKey(String deviceKey) throws GeneralSecurityException {
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(SERVER_KEY);
        agreement.doPhase(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(b64(deviceKey))), true);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(agreement.generateSecret());
        digest.update(LABEL);
        return new SecretKeySpec(digest.digest(), "AES");
    }

    static byte[] decrypt(SecretKeySpec key, String iv, String data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(b64(iv)));
        return cipher.doFinal(b64(data));
    }

    /** The envelope {iv, data, hash, timestamp}. */
    static JsonObject encrypt(SecretKeySpec key, byte[] plain) throws GeneralSecurityException {
        byte[] iv = random(16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        JsonObject envelope = new JsonObject();
        envelope.addProperty("iv", b64(iv));
        envelope.addProperty("data", b64(cipher.doFinal(plain)));
        envelope.addProperty("hash", sha256hex(plain));
        envelope.addProperty("timestamp", Long.toString(System.currentTimeMillis()));
        return envelope;
    }

    /** "pbkdf2-sha256$rounds$salt$hash", salt and hash in Base64. */
    static String hashPassword(String password) throws GeneralSecurityException {
        byte[] salt = random(16);
        return "pbkdf2-sha256$" + PBKDF2_ROUNDS + "$" + b64(salt) + "$" + b64(pbkdf2(password, salt, PBKDF2_ROUNDS));
    }

    static boolean checkPassword(String password, String stored) throws GeneralSecurityException {
        String[] part = stored.split("\\$");
        return password != null && MessageDigest.isEqual(b64(part[3]), pbkdf2(password, b64(part[2]), Integer.parseInt(part[1])));
    }

    private static byte[] pbkdf2(String password, byte[] salt, int rounds) throws GeneralSecurityException {
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, rounds, 256)).getEncoded();
    }

    /** HS256 JWT over the claims. */
    static String jwt(JsonObject claims, byte[] secret) throws GeneralSecurityException {
        Base64.Encoder url = Base64.getUrlEncoder().withoutPadding();
        String body = url.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + url.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return body + "." + url.encodeToString(hmac(body, secret));
    }

    /** The claims of a JWT whose HS256 signature is right, else null (expiry is the caller's part). */
    static JsonObject verify(String token, byte[] secret) {
        try {
            int dot = token.lastIndexOf('.');
            if (dot < 0 || !MessageDigest.isEqual(hmac(token.substring(0, dot), secret), Base64.getUrlDecoder().decode(token.substring(dot + 1))))
                return null;
            String payload = token.substring(token.indexOf('.') + 1, dot);
            return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException | GeneralSecurityException e) {
            return null;
        }
    }

    private static byte[] hmac(String text, byte[] secret) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret, "HmacSHA256"));
        return mac.doFinal(text.getBytes(StandardCharsets.US_ASCII));
    }
}
