/*
 * Fetches one URL with OkHttp and writes the whole response body to filePath. onComplete runs on
 * OkHttp's callback thread after the file is written. The call is asynchronous, so startDownload
 * returns before the file exists.
 */
package com.cytedex.timer.utils

import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class FileDownloader(private val url: String, private val filePath: String) {
    /**
     * Each FileDownloader builds its own OkHttpClient.
     */
    private val client = OkHttpClient()

    fun startDownload(onComplete: () -> Unit) {
        val request = Request.Builder()
            .url(url)
            .build()

        val executor: ExecutorService = Executors.newFixedThreadPool(1)

        client.newCall(request).enqueue(object : Callback {
            // On a network failure the error is only printed and onComplete is not called.
            override fun onFailure(call: Call, e: IOException) {

                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-success status closes the response and throws inside the callback, so
                // onComplete is not called.
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("Failed to download file: $response")
                }

                // 保存文件
                val file = File(filePath)
                // The body is read fully into memory with bytes(). outputStream replaces any
                // existing file, and use closes the stream even if write throws.
                file.outputStream().use { output ->
                    output.write(response.body!!.bytes())
                }


                onComplete()
            }
        })

        executor.shutdown()
    }
}
