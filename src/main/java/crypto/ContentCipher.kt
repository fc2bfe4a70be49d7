package crypto

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Chapter text comes from the backend as Base64 (standard alphabet) of a 16-byte IV followed by
 * the AES/CBC/PKCS5Padding cipher text, under the content key that the backend's config holds.
 */
object ContentCipher {

    private const val CONTENT_KEY = "bookshelf-key-16"

    private const val IV_SIZE = 16

    val cipher: Cipher
        get() = Cipher.getInstance("AES/CBC/PKCS5Padding")

    /**
     * For example decrypt(encrypted "Hello") gives "Hello"; an empty string stays empty.
     */
    fun decrypt(content: String): String {
        if (content.isEmpty()) return content
        val bytes = Base64.getDecoder().decode(content)
        val cipher = cipher
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(CONTENT_KEY.toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(bytes, 0, IV_SIZE),
        )
        return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE), Charsets.UTF_8)
    }
}
