/*
 * Holds the pair of Adjust event tokens for one ad format: one for impressions and one for
 * revenue.
 */
package app.ads.tracking

class ShowTokens(private val showToken: String, private val showEcpmToken: String) {

    fun getShowEcpmToken() = showEcpmToken

    fun getShowToken() = showToken
}
