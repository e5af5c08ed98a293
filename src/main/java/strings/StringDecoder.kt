/*
 * The key is never read, so any key gives back the very same String instance passed in.
 */
package strings

/** The one string decoder of the program: it decodes nothing and hands `data` back as it is. */
object StringDecoder {
    @JvmStatic
    fun decode(data: String, key: String): String = data
}
