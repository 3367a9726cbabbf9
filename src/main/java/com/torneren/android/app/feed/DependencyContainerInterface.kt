package com.torneren.android.app.feed

/**
 * Dependencies a feed screen may take from Koin; the base feed screen injects it lazily.
 */
interface DependencyContainerInterface
