package calvovo.ctf.smartlearning.util

import android.content.Context
import android.util.Base64
import java.io.DataInputStream
import java.io.File
import java.io.InputStream
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.spec.ECGenParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.KeyAgreement
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Wire and at-rest crypto. A per-install EC P-256 key pair (stored in the key preference file)
 * and the server's fixed public key give, by ECDH, the AES-256 wire key
 * K = SHA-256(Z || "smartlearning-wire-v1"). Messages are {iv, data, hash, timestamp}: AES/CBC/
 * PKCS5Padding under K, hash = lowercase hex SHA-256 of the plaintext; the public key goes along as
 * device_key so the server can derive the same K.
 */
class KeyTools private constructor(private val context: Context) {

    /** X.509 SubjectPublicKeyInfo of the device key, Base64 without line breaks. */
    val publicKey: String
    private val wireKey: SecretKeySpec

    init {
        var privateKey = SharedPreference.getPrivateKey(context)
        var storedPublicKey = SharedPreference.getPublicKey(context)
        if (privateKey == null || storedPublicKey == null) {
            val generator = KeyPairGenerator.getInstance("EC")
            generator.initialize(ECGenParameterSpec("secp256r1"))
            val pair = generator.generateKeyPair()
            privateKey = Base64.encodeToString(pair.private.encoded, Base64.NO_WRAP)
            storedPublicKey = Base64.encodeToString(pair.public.encoded, Base64.NO_WRAP)
            SharedPreference.setPrivateKey(context, privateKey)
            SharedPreference.setPublicKey(context, storedPublicKey)
        }
        publicKey = storedPublicKey!!
        val factory = KeyFactory.getInstance("EC")
        val agreement = KeyAgreement.getInstance("ECDH")
        agreement.init(factory.generatePrivate(PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))))
        agreement.doPhase(factory.generatePublic(X509EncodedKeySpec(Base64.decode(SERVER_PUBLIC_KEY, Base64.DEFAULT))), true)
        wireKey = SecretKeySpec(digest(agreement.generateSecret() + WIRE_LABEL.toByteArray(Charsets.UTF_8)), "AES")
    }

    fun encrypt(data: String): MutableMap<String, String> = encrypt(data.toByteArray(Charsets.UTF_8))

    /** Returns a new mutable map, so callers can add device_key. */
    fun encrypt(data: ByteArray): MutableMap<String, String> {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(AES_CBC)
        cipher.init(Cipher.ENCRYPT_MODE, wireKey, IvParameterSpec(iv))
        return mutableMapOf(
            "iv" to Base64.encodeToString(iv, Base64.NO_WRAP),
            "data" to Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP),
            "hash" to sha256(data),
            "timestamp" to System.currentTimeMillis().toString()
        )
    }

    /** The UTF-8 plaintext of a response envelope, or null when it cannot be decrypted. */
    @Suppress("UNUSED_PARAMETER")
    fun decrypt(iv: String?, data: String?, context: Context): String? =
        decryptImage(iv, data)?.toString(Charsets.UTF_8)

    /** The raw plaintext bytes of a response envelope, or null when it cannot be decrypted. */
    fun decryptImage(iv: String?, data: String?): ByteArray? = try {
        val cipher = Cipher.getInstance(AES_CBC)
        cipher.init(Cipher.DECRYPT_MODE, wireKey, IvParameterSpec(Base64.decode(iv, Base64.DEFAULT)))
        cipher.doFinal(Base64.decode(data, Base64.DEFAULT))
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /** At rest: Base64(iv16 || AES/CBC/PKCS5Padding(value)) under SHA-256 of the random password. */
    fun encryptStr(value: String?): String? {
        if (value == null) return null
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(AES_CBC)
        cipher.init(Cipher.ENCRYPT_MODE, localKey(context), IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    fun decryptStr(value: String, context: Context): String? = try {
        val bytes = Base64.decode(value, Base64.DEFAULT)
        val cipher = Cipher.getInstance(AES_CBC)
        cipher.init(Cipher.DECRYPT_MODE, localKey(context), IvParameterSpec(bytes, 0, 16))
        cipher.doFinal(bytes, 16, bytes.size - 16).toString(Charsets.UTF_8)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    private fun localKey(context: Context) =
        SecretKeySpec(digest(SharedPreference.getRandomPw(context)!!.toByteArray(Charsets.UTF_8)), "AES")

    companion object {
        /** X.509 public key of the server's development key pair (see /work/notes/keytools.md). */
        private const val SERVER_PUBLIC_KEY =
            "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEckvNlJXZUV8qvqWQNSJVhOzWZ1dDQ/SCsskyl2kDdUNP6QVsQus6Dr+lYeg1eNlDeOIL0f9ziPRqOoTcZJShqw=="
        private const val WIRE_LABEL = "smartlearning-wire-v1"
        private const val AES_CBC = "AES/CBC/PKCS5Padding"
        private const val PASSWORD_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

        @Volatile
        private var instance: KeyTools? = null

        /** One instance per application context (a test host may create several in one process). */
        @JvmStatic
        fun getInstance(context: Context): KeyTools {
            val app = context.applicationContext ?: context
            return instance?.takeIf { it.context === app } ?: synchronized(this) {
                instance?.takeIf { it.context === app } ?: KeyTools(app).also { instance = it }
            }
        }

        private fun digest(bytes: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(bytes)

        @JvmStatic
        fun sha256(text: String?): String? = text?.let { sha256(it.toByteArray(Charsets.UTF_8)) }

        @JvmStatic
        fun sha256(bytes: ByteArray): String = Convert.byte2Hex(digest(bytes))

        /** 32 characters of [A-Za-z0-9]; must not call getInstance (getRandomPw calls this). */
        @JvmStatic
        fun generateRandomPassword(): String {
            val random = SecureRandom()
            return String(CharArray(32) { PASSWORD_CHARS[random.nextInt(PASSWORD_CHARS.length)] })
        }

        /**
         * Decrypts a cached attachment, IV(16) || AES/CBC/NoPadding ciphertext under the Base64 key,
         * into target. Returns false (and removes a partial target) on any failure.
         */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun decryptFile(key: String?, input: InputStream, target: File, context: Context): Boolean = try {
            val iv = ByteArray(16)
            DataInputStream(input).readFully(iv)
            val cipher = Cipher.getInstance("AES/CBC/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(Base64.decode(key!!, Base64.DEFAULT), "AES"), IvParameterSpec(iv))
            CipherInputStream(input, cipher).use { plain -> target.outputStream().use { plain.copyTo(it) } }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            target.delete()
            false
        }
    }
}
