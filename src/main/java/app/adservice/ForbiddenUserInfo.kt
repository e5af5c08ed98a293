/*
 * Pairs a user id with that user's AdOpenRecord list and compares, hashes and prints instances by
 * those two fields.
 */
package app.adservice

import ads.mediation.bridge.AdOpenRecord
import strings.StringDecoder

// 数据类
data class ForbiddenUserInfo(
    val userId: Int,
    val forbiddenInfos: List<AdOpenRecord>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForbiddenUserInfo) return false

        if (userId != other.userId) return false
        if (forbiddenInfos != other.forbiddenInfos) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId
        // The hash uses the same fields as equals, so equal objects always hash equally.
        result = 31 * result + forbiddenInfos.hashCode()
        return result
    }

    override fun toString(): String {
        // Joins decoded label strings with both field values, then a closing parenthesis.
        return StringDecoder.decode("", "") + userId +
                StringDecoder.decode("", "") + forbiddenInfos + ")"
    }
}
