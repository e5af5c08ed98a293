/*
 * Replaces the body of an HTTP 200 response with the transform of its text. Any other status, or a
 * missing body, returns the response untouched.
 */
package app.core2

import java.nio.charset.Charset
import strings.StringDecoder
import okhttp3.Response
import okhttp3.ResponseBody

fun rewriteBody(response: Response, transform: (text: String) -> String): Response {
    if (response.code == 200){
        val body = response.body
        if (body != null){
            // 获取Body的文件源
            val source = body.source()
            // Buffers the whole body first; reading a clone of the buffer afterward leaves the
            // original bytes in place.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer
            //获取contentType
            var charset: Charset = Charset.forName(StringDecoder.decode("", ""))
            val contentType = body.contentType()
            if (contentType != null) {
                charset = contentType.charset(charset)!!
            }
            //调用转换函数
            buffer.clone()?.let {
                val content = it.readString(charset)
                val dataResult = transform(content)
                // The transformed text is trimmed and keeps the original content type.
                val resultBody = ResponseBody.create(contentType, dataResult.trim())
                return response.newBuilder()
                        .body(resultBody)
                        .build()
            }
        }
    }
    return response
}
