/*
 * Runs HTTP requests on a thread pool and delivers results through callbacks, retrying failed
 * attempts. execute stamps the start time and submits logClosed to config.httpExecutor, which runs
 * performRequest and then logs how long it took. performRequest posts each outcome to the callback
 * executor's handler. Connection failures park a retry in pendingTasks until onConnectionRestored
 * drains it. Other failures go through scheduleRetry, which waits a growing delay on the main
 * looper before calling execute again. The attempt count in request.retryState is shared by all
 * these paths and caps retries at MAX_EXECUTION_ATTEMPTS.
 */
package com.velsarix.android.http

import android.os.Handler
import android.os.Looper
import com.velsarix.android.SdkLogHolder
import com.velsarix.android.PNHelpers
import com.velsarix.android.extensions.DateUtils2
import com.velsarix.android.networking.NetworkMonitor
import com.velsarix.android.networking.ConnectivitySubscriber
import java.io.InputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.floor

internal class HttpClient2(val config: HttpConfig) : ConnectivitySubscriber {
    /**
     * Holds retries queued after ConnectException or UnknownHostException; it is filled from
     * performRequest on pool threads and emptied by onConnectionRestored.
     */
    val pendingTasks: ConcurrentLinkedQueue<Runnable> = ConcurrentLinkedQueue()


    fun execute(
        request: HttpRequest2,
        onSuccess: (responseText: String, code: Int, etag: String?) -> Unit,
        onError: (error: Throwable) -> Unit
    ) {
        // The stored attempt count is not changed here, and executionAttempt only labels the log
        // lines, so a stored count of 0 logs as attempt 1; only executionData is replaced, marking
        // the start that logClosed times against.
        val currentRetryState = request.retryState
        val executionAttempt = currentRetryState.executionAttempt + 1
        request.retryState = currentRetryState.copy(executionData = Date())

        SdkLogHolder.logger.verbose("[e ${request.id}-$executionAttempt] Opening ${request.url}")
        try {
            // The request runs on a pool thread, where logClosed both performs it and logs its
            // duration.
            config.httpExecutor.execute(
                Runnable {
                    logClosed(this@HttpClient2, request, onSuccess, onError, executionAttempt)
                }
            )
        } catch (e: Exception) {
            // If submission throws, the failure is only logged and neither callback is called for
            // this attempt.
            SdkLogHolder.logger.error(e.stackTraceToString())
        }
    }

    /**
     * Runs the request synchronously on the calling thread, which is a pool thread when reached
     * via execute. A status of 200, 202, 204 or 304 posts onSuccess, and any other status posts
     * onError. A thrown exception either queues a retry or, once the stored attempt count reaches
     * MAX_EXECUTION_ATTEMPTS, posts onError. Callbacks are always posted to
     * config.responseCallbackExecutor.handler, never invoked directly.
     */
    fun performRequest(
        request: HttpRequest2,
        onSuccess: (responseText: String, code: Int, etag: String?) -> Unit,
        onError: (error: Throwable) -> Unit
    ) {
        var conn: HttpURLConnection? = null
        try {
            conn = openConnection2(request)
            // addRequestProperty appends rather than replaces, so a request header named
            // Content-Type or Accept adds a second value beside the defaults from openConnection2.
            if (request.headers.isNotEmpty()) {
                request.headers.entries.forEach { (header, value) ->
                    conn.addRequestProperty(header, value)
                }
            }
            // A request with a null body, such as a plain GET, writes nothing.
            request.body?.let { bodyToWrite -> writeBody(conn, bodyToWrite) }
            conn.connect()
            val msg: String = conn.responseMessage
            val code = conn.responseCode
            val headers: Map<String, List<String>> = conn.headerFields
            // doInput defaults to true for HttpURLConnection, so the null branch is taken only if
            // input was turned off.
            val body: ResponseBody? = if (conn.doInput) {
                // Error responses deliver their body through the error stream
                val inputStream: InputStream? = try {
                    conn.inputStream
                } catch (e: Exception) {
                    conn.errorStream
                }
                // A null stream leaves body null rather than an empty body.
                inputStream?.let { readResponseBody(it) }
            } else {
                null
            }
            val resp = HttpResponse(
                request = request,
                statusCode = code,
                status = msg,
                responseHeaders = headers,
                responseBody = body
            )
            when (code) {
                // Only these four statuses count as success; a bodiless response such as 304
                // reaches onSuccess as the empty string.
                HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_ACCEPTED, HttpURLConnection.HTTP_NO_CONTENT, HttpURLConnection.HTTP_NOT_MODIFIED -> {
                    val responseText = body?.text ?: ""
                    // The text and status reach onSuccess through notifySuccess, and the etag is
                    // read from conn when the posted task runs.
                    config.responseCallbackExecutor.handler.post {
                        notifySuccess(onSuccess, responseText, resp, conn)
                    }
                }
                else -> {
                    // Non-success statuses are never retried; they fail at once with a message
                    // such as "Failed request. 404 - Not Found".
                    val errorMsg = "Failed request. $code - $msg"

                    SdkLogHolder.logger.error(errorMsg)
                    config.responseCallbackExecutor.handler.post {
                        failWithMessage(onError, errorMsg)
                    }
                }
            }

        } catch (exception: Exception) {
            // Unreachable-network errors get no timer: they wait in pendingTasks and run only when
            // onConnectionRestored is called.
            if (exception is ConnectException || exception is UnknownHostException) {
                val errorMsg =
                    "Could not establish network connection. Thrown from ${exception::class.java.name}"
                // A retry is allowed while the stored count is below 8: a count of 7 still queues
                // one, while a count of 8 reports the exception.
                if (request.retryState.executionAttempt < MAX_EXECUTION_ATTEMPTS) {
                    SdkLogHolder.logger.warn(errorMsg)
                    // retryLater increments the stored attempt count before calling execute again.
                    this@HttpClient2.pendingTasks.offer(
                        Runnable {
                            retryLater(
                                request,
                                this@HttpClient2,
                                onSuccess,
                                onError
                            )
                        }
                    )
                } else {
                    SdkLogHolder.logger.error(errorMsg)
                    config.responseCallbackExecutor.handler.post { reportError(onError, exception) }
                }
            } else {
                val errorMsg =
                    "Error encountered during network request. ${exception::class.java.name} ${exception.message
                        ?: "Unknown request error"}"
                // This is a two-step hop: scheduleRetryStatic is posted to the callback handler,
                // and scheduleRetry then posts the delayed execute to the main looper.
                if (request.retryState.executionAttempt < MAX_EXECUTION_ATTEMPTS) {
                    SdkLogHolder.logger.warn(errorMsg)
                    config.responseCallbackExecutor.handler.post {
                        scheduleRetryStatic(
                            this@HttpClient2,
                            request,
                            onSuccess,
                            onError
                        )
                    }
                } else {
                    SdkLogHolder.logger.error(errorMsg)
                    config.responseCallbackExecutor.handler.post { reportException(onError, exception) }
                }
            }

        } finally {
            // Disconnects on every path, whether the response was read or an exception was thrown.
            conn?.disconnect()
        }
    }


    /**
     * This path is the only one that adds a delay before the request is submitted again.
     */
    fun scheduleRetry(
        request: HttpRequest2,
        onSuccess: (responseText: String, code: Int, etag: String?) -> Unit,
        onError: (error: Throwable) -> Unit
    ) {
        val currentRetryState = request.retryState
        val retryState = currentRetryState.copy(executionAttempt = currentRetryState.executionAttempt + 1)
        request.retryState = retryState
        val executionAttempt = retryState.executionAttempt
        // The backoff is linear in the attempt number: attempt 3 gives floor(3 × 0.2 × 1000) = 600
        // ms, and attempt 8 gives 1600 ms.
        val delayInMs = floor(executionAttempt * BACKOFF_MULTIPLIER * 1000).toInt()

        SdkLogHolder.logger.debug("Re-attempting request execution after ${delayInMs}ms. ${request.url}")

        // The delayed runExecute goes back through execute, so the retry is submitted to the pool
        // again.
        Handler(Looper.getMainLooper()).postDelayed(
            Runnable {
                runExecute(
                    this@HttpClient2,
                    request,
                    onSuccess,
                    onError
                )
            }, delayInMs.toLong()
        )
    }

    /**
     * Configures the connection without connecting; timeouts come from config in milliseconds, and
     * JSON Content-Type and Accept are set on every request.
     */
    fun openConnection2(request: HttpRequest2): HttpURLConnection {
        val connection = URL(request.url).openConnection() as HttpURLConnection
        connection.requestMethod = request.method.value
        connection.readTimeout = config.readTimeout
        connection.connectTimeout = config.connectionTimeout
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        connection.setRequestProperty("Accept", "application/json")

        return connection
    }


    override fun onConnectionRestored() {
        while (pendingTasks.isNotEmpty()) {
            // poll can return null if the queue was emptied between the check and the poll, and
            // the also-block then does nothing.
            pendingTasks.poll()?.also { PNHelpers.runOnMainThread(it) }
        }
    }

    companion object {
        const val initialAttempt = 0

        /**
         * Upper bound on request.retryState.executionAttempt, checked before any retry is queued
         * or scheduled.
         */
        private const val MAX_EXECUTION_ATTEMPTS = 8

        /**
         * Seconds of delay per attempt number, used by scheduleRetry.
         */
        private const val BACKOFF_MULTIPLIER = 0.2

        /**
         * Required for static inner class reference
         */
        fun scheduleRetryStatic(
            client: HttpClient2,
            request: HttpRequest2,
            onSuccess: (responseText: String, code: Int, etag: String?) -> Unit,
            onError: (error: Throwable) -> Unit
        ) {
            client.scheduleRetry(request, onSuccess, onError)
        }

        /**
         * Required for static inner class reference
         */
        fun retryLater(
            request: HttpRequest2,
            client: HttpClient2,
            onSuccess: (responseText: String, code: Int, etag: String?) -> Unit,
            onError: (error: Throwable) -> Unit
        ) {
            val currentRetryState = request.retryState
            val currentExecution = currentRetryState.executionAttempt
            // Unlike scheduleRetry there is no delay here, because the task only runs once
            // connectivity is restored.
            request.retryState = currentRetryState.copy(executionAttempt = currentExecution + 1)
            client.execute(request, onSuccess, onError)
        }

        /**
         * Required for static inner class reference
         */
        fun logClosed(
            client: HttpClient2,
            request: HttpRequest2,
            onSuccess: (responseText: String, code: Int, etag: String?) -> Unit,
            onError: (error: Throwable) -> Unit,
            executionNumber: Int
        ) {
            // performRequest blocks until the response is read or fails, so the logged time spans
            // the whole attempt from execute's stamp; for example, 1530 ms logs as 1.53s.
            client.performRequest(request, onSuccess, onError)
            // Without an executionData stamp the duration logs as 0.00s.
            val timeOpen = request.retryState.executionData?.let {
                abs(DateUtils2.timeDifference(it, TimeUnit.MILLISECONDS, Date())).toDouble().div(1000)
            } ?: 0.0
            SdkLogHolder.logger.verbose(
                "[e ${request.id}-$executionNumber] Closed (${
                    "%.2f".format(
                        timeOpen
                    )
                }s) ${request.url}"
            )

        }

        /**
         * Required for static inner class reference
         */
        fun notifySuccess(
            onSuccess: (responseText: String, code: Int, etag: String?) -> Unit,
            responseText: String,
            response: HttpResponse,
            connection: HttpURLConnection?
        ) {
            // The etag is null when the response has no such header.
            onSuccess(responseText, response.statusCode, connection?.getHeaderField("etag"))
        }

        /**
         * Wraps a non-success status message in a RuntimeException for onError.
         */
        fun failWithMessage(onError: (error: Throwable) -> Unit, errorMsg: String) {
            onError(RuntimeException(errorMsg))
        }

        fun reportException(onError: (error: Throwable) -> Unit, exception: Exception) {
            onError(exception)
        }

        fun reportError(onError: (error: Throwable) -> Unit, exception: Exception) {
            onError(exception)
        }

        fun runExecute(
            client: HttpClient2,
            request: HttpRequest2,
            onSuccess: (responseText: String, code: Int, etag: String?) -> Unit,
            onError: (error: Throwable) -> Unit
        ) {
            client.execute(request, onSuccess, onError)
        }

    }

    init {
        // Each new client adds itself to NetworkMonitor's subscribers as a ConnectivitySubscriber.
        NetworkMonitor.subscriberRegistry.subscribers.add(this)
    }
}
