/*
 * Three qualifier annotations that let injection sites ask for one specific CoroutineDispatcher
 * binding; binary retention keeps them in the compiled classes.
 */
package com.alvenix.helio.di

import javax.inject.Qualifier

/** Tell AppModule's three CoroutineDispatcher bindings apart (see DispatcherProvider). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher
