// Stand-in for the app's file host (covers, avatars, audio, the community page) and the log upload
// endpoint: a small HTTP server on this machine over the files in stubs/media. The catalogue's
// addresses point at it (http://127.0.0.1:8765/...); the start command runs it.
package backend

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

object MediaServer {

    const val PORT = 8765

    /** Bodies uploaded with POST or PUT (logs, avatars), served back under the same path. */
    val uploads = ConcurrentHashMap<String, ByteArray>()

    private var server: HttpServer? = null

    @Synchronized
    fun start(root: File = File("stubs/media"), port: Int = PORT) {
        if (server != null) return
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange ->
                val path = exchange.requestURI.path
                val body: ByteArray?
                if (exchange.requestMethod == "POST" || exchange.requestMethod == "PUT") {
                    uploads[path] = exchange.requestBody.readBytes()
                    body = ByteArray(0)
                } else {
                    val file = File(root, path.trimStart('/')).let { if (it.isDirectory) File(it, "index.html") else it }
                    body = uploads[path] ?: when {
                        file.isFile -> file.readBytes()
                        File("${file.path}.html").isFile -> File("${file.path}.html").readBytes()
                        else -> null
                    }
                    exchange.responseHeaders.add("Content-Type", contentType(path))
                }
                exchange.sendResponseHeaders(if (body == null) 404 else 200, if (body == null || body.isEmpty()) -1 else body.size.toLong())
                body?.takeIf { it.isNotEmpty() }?.let { exchange.responseBody.write(it) }
                exchange.close()
            }
            start()
        }
    }

    private fun contentType(path: String) = when (path.substringAfterLast('.', "html")) {
        "png" -> "image/png"
        "jpg", "jpeg" -> "image/jpeg"
        "wav" -> "audio/wav"
        "mp3" -> "audio/mpeg"
        else -> "text/html; charset=utf-8"
    }
}
