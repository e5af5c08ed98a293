/*
 * Exception that carries a numeric code and the query's duration alongside its message.
 */
package app.error

class QueryException(
    code: Int,
    message: String,
    queryDuration: Long
) : Exception(message) {
    val code: Int = code
    val queryDuration: Long = queryDuration
}
