/*
 * Resolves each root-scope definition of the Koin graph that the test Application started, and
 * fails with a list of the types whose resolution throws.
 */
package com.torneren.android.app.di

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.error.NoParameterFoundException
import org.robolectric.RobolectricTestRunner

/** Every definition of the app's modules resolves in the graph the Application starts. */
@RunWith(RobolectricTestRunner::class)
class ModulesTest {

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        val koin = GlobalContext.get()
        // distinct() drops definitions that are registered under several keys. Each failure is
        // reduced to its deepest cause, and NoParameterFoundException is not counted because those
        // definitions need parameters that the test does not supply.
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier }
            .mapNotNull { def ->
                runCatching { koin.get<Any>(def.primaryType, def.qualifier) }.exceptionOrNull()
                    ?.let { generateSequence(it) { e -> e.cause }.last() }
                    ?.takeIf { it !is NoParameterFoundException }
                    ?.let { "${def.primaryType.qualifiedName}: $it" }
            }
        // Comparing against an empty string puts every failing type, one per line, in the
        // assertion message.
        assertEquals("", failures.joinToString("\n"))
    }
}
