/*
 * Converts between ad network names and small integer firm ids, and builds random identifiers.
 * networkNameToId lowercases its input and tests it in a fixed order against patterns produced by
 * StringDecoder. firmIdToName maps the same fifteen ids back through StringDecoder, so the two
 * tables stay in step only if both are edited together. generateUniqueId builds on randomLetters,
 * and no method keeps state between calls.
 */
package app.adnetwork

import java.util.Locale
import java.util.Random

import strings.StringDecoder

object AdNetworkUtil {
    @JvmStatic
    fun generateUniqueId(): String {
        // Ten random letters followed by the decimal millisecond clock; two calls in the same
        // millisecond differ only in their letters, which have 26^10 combinations.
        return randomLetters(10) + System.currentTimeMillis()
    }

    // Random lowercase ASCII letters ('a'..'z')
    @JvmStatic
    fun randomLetters(qty: Int): String {
        val builder = StringBuilder()
        // A fresh Random is created on every call and seeded by the library, not by the caller.
        val rand = Random()
        // With qty zero or negative the range is empty, so an empty string is returned.
        for (i in 0 until qty) {
            // nextInt(26) yields 0..25 and adding 97 shifts that onto the letter code points, e.g.
            // 0 becomes 'a' and 25 becomes 'z'.
            builder.append((rand.nextInt(26) + 97).toChar())
        }
        return builder.toString()
    }

    // Maps an ad network name to its firm id; the first matching name wins, 0 if none matches
    @JvmStatic
    fun networkNameToId(networkName: String): Int {
        val name = networkName.lowercase(Locale.ENGLISH)
        // Branches run top to bottom and each one decodes its pattern again on every call. Because
        // matching is by substring, moving a branch can change the id an input gets when one
        // pattern occurs inside another.
        return when {
            // The decoded pattern is lowercased too, so the match ignores case on both sides, and
            // a longer name that contains the pattern still matches.
            name.trim().contains(
                StringDecoder.decode(
                    "",
                    ""
                ).lowercase(Locale.ENGLISH)
            ) -> {
                1
            }

            name.trim().contains(
                StringDecoder.decode(
                    "",
                    ""
                ).lowercase(Locale.ENGLISH)
            ) -> {
                3
            }

            name.trim().contains(
                StringDecoder.decode(
                    "",
                    ""
                ).lowercase(Locale.ENGLISH)
            ) -> {
                6
            }

            name.trim().contains(
                StringDecoder.decode(
                    "",
                    ""
                ).lowercase(Locale.ENGLISH)
            ) -> {
                9
            }

            name.trim().contains(
                StringDecoder.decode(
                    "",
                    ""
                ).lowercase(Locale.ENGLISH)
            ) -> {
                10
            }

            name.trim().contains(
                StringDecoder.decode(
                    "",
                    ""
                ).lowercase(Locale.ENGLISH)
            ) -> {
                11
            }

            name.trim().contains(
                StringDecoder.decode(
                    "",
                    ""
                ).lowercase(Locale.ENGLISH)
            ) -> {
                12
            }

            name.trim().contains(
                StringDecoder.decode(
                    "",
                    ""
                ).lowercase(Locale.ENGLISH)
            ) -> {
                13
            }

            name.trim().contains(
                StringDecoder.decode(
                    "",
                    ""
                ).lowercase(Locale.ENGLISH)
            ) -> {
                14
            }

            name.trim().contains(
                StringDecoder.decode(
                    "",
                    ""
                ).lowercase(Locale.ENGLISH)
            ) -> {
                50
            }

            name.trim().contains(
                StringDecoder.decode(
                    "",
                    ""
                ).lowercase(Locale.ENGLISH)
            ) -> {
                59
            }

            name.trim().contains(
                StringDecoder.decode(
                    "",
                    ""
                ).lowercase(Locale.ENGLISH)
            ) -> {
                66
            }

            name.trim().contains(
                StringDecoder.decode(
                    "",
                    ""
                ).lowercase(Locale.ENGLISH)
            ) -> {
                32
            }

            name.trim().contains(
                StringDecoder.decode(
                    "",
                    ""
                ).lowercase(Locale.ENGLISH)
            ) -> {
                34
            }

            name.trim().contains(
                StringDecoder.decode(
                    "",
                    ""
                ).lowercase(Locale.ENGLISH)
            ) -> {
                // Tested last, after 32 and 34, so an input that also contains any earlier pattern
                // maps to that earlier id instead of 5.
                5
            }

            else -> 0
        }
    }

    // Maps a firm id back to its network name; unknown ids are returned as their number
    @JvmStatic
    fun firmIdToName(firmId: Int?): String {
        // A non-null id picks its decoded name from the same fifteen ids that networkNameToId
        // returns. Any other id falls to else, so 0, the no-match result, comes back as "0". A
        // null id skips the when and yields the separate decoded fallback after the elvis
        // operator.
        return firmId?.let {
            when (it) {
                1 -> StringDecoder.decode(
                    "",
                    ""
                )
                3 -> StringDecoder.decode(
                    "",
                    ""
                )
                5 -> StringDecoder.decode(
                    "",
                    ""
                )
                6 -> StringDecoder.decode(
                    "",
                    ""
                )
                9 -> StringDecoder.decode(
                    "",
                    ""
                )
                10 -> StringDecoder.decode(
                    "",
                    ""
                )
                11 -> StringDecoder.decode(
                    "",
                    ""
                )
                12 -> StringDecoder.decode(
                    "",
                    ""
                )
                13 -> StringDecoder.decode(
                    "",
                    ""
                )
                14 -> StringDecoder.decode(
                    "",
                    ""
                )
                32 -> StringDecoder.decode(
                    "",
                    ""
                )
                34 -> StringDecoder.decode(
                    "",
                    ""
                )
                50 -> StringDecoder.decode(
                    "",
                    ""
                )
                59 -> StringDecoder.decode(
                    "",
                    ""
                )
                66 -> StringDecoder.decode(
                    "",
                    ""
                )
                else -> it.toString()
            }
        } ?: StringDecoder.decode(
            "",
            ""
        )
    }
}
