package com.welredor.queryengine.interpreter

import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.interpreter.QJson.FunctionCall
import com.welredor.queryengine.interpreter.QJson.QJsonPrimitive.QLong
import com.welredor.queryengine.interpreter.QJson.QJsonPrimitive.QString
import com.welredor.queryengine.queries.QueryEnvironment
import com.welredor.queryengine.queries.QueryEvent
import java.security.MessageDigest
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class InterpreterTest {
    private val maps = object : PropertyType<Map<String, Any?>> {
        override fun get(properties: Map<String, Any?>, path: List<String>): Any? =
            path.fold(properties as Any?) { v, key -> (v as? Map<*, *>)?.get(key) }
    }

    @Test
    fun countWhereQueryNeedsTwoWeatherPageviews() {
        val interpreter = Interpreter(maps, { MessageDigest.getInstance("SHA-1").digest(it) }, { Base64.getEncoder().encodeToString(it) })
        val weather = FunctionCall("e_", listOf(QLong(0), QString("weather")))
        val queries = interpreter.parse(
            QueryDefinitions(
                queries = mapOf(
                    "fan" to FunctionCall("cw", listOf(QString("Pageview"), weather, FunctionCall("ge", listOf(QLong(2))))),
                    "bad" to FunctionCall("cw", listOf(QString("Pageview"), QString("not a predicate")))
                ),
                propertiesLookup = listOf(listOf("category"))
            )
        )
        assertEquals(setOf("fan"), queries.keys)
        fun view(category: String) = QueryEvent("Pageview", 0L, "s", "v", mapOf<String, Any?>("category" to category))
        val env = QueryEnvironment(now = 0L)
        assertFalse(queries.getValue("fan").matches(listOf(view("weather"), view("news")), env))
        assertTrue(queries.getValue("fan").matches(listOf(view("weather"), view("weather")), env))
    }
}
