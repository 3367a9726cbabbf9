package com.elnefen.dialogflow

import com.elnefen.android.hub.Either
import com.elnefen.dialogflow.domain.model.Message
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.StandInServer

class DialogFlowSessionManagerTest {
    @Test
    fun sessionTokenThenEventAndTextReplies() = runBlocking {
        StandInServer.start(0)
        try {
            val local = StandInServer.baseUrl().toHttpUrl()
            // The agent's host is fixed in the client; the injected OkHttpClient is its setting.
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val url = chain.request().url.newBuilder().scheme("http").host(local.host).port(local.port).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }.build()
            val manager = DialogFlowFactory.buildSessionManagerInstance(
                "device-1", StandInServer.baseUrl() + "/dialogflow/token", "wbal", "21201", "project-1",
                "https://www.example.com/privacy", "https://www.example.com/terms", client
            )
            assertTrue(manager.initializeSession() is Either.Right)
            val welcome = (manager.fireCustomEvent("WELCOME") as Either.Right).right.queryResult.fulfillmentMessages
            assertTrue(welcome[0] is Message.Text && welcome[1] is Message.QuestionAnswer)
            val policy = (manager.sendText("privacy please") as Either.Right).right.queryResult.fulfillmentMessages
            assertEquals(listOf("Read our policy at https://www.example.com/privacy and terms at https://www.example.com/terms."),
                (policy.single() as Message.Text).text)
        } finally {
            StandInServer.stop()
        }
    }
}
