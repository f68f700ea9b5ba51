package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.reflect.classNameOf
import kotlin.reflect.KClass

/**
 * Factory which allows usage of `lambdas` for the creation of [ViewModel] objects.
 *
 * Each [ViewModelInitializer] maps a [ViewModel] class to a lambda that receives the
 * [CreationExtras].
 */
class InitializerViewModelFactory internal constructor(
    vararg initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    /**
     * Only the extras-taking overloads build a ViewModel; this one always throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException()
    }

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return create(modelClass.java, extras)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val kClass = modelClass.kotlin
        // Matches the exact class, so subclasses need their own initializer; with duplicates, the
        // first in argument order wins. No match throws IllegalArgumentException.
        return (initializers.firstOrNull { it.viewModelClass == kClass }?.let {
            @Suppress("UNCHECKED_CAST")
            (it as ViewModelInitializer<ViewModel>).initializer(extras)
        } as T?)
            ?: throw IllegalArgumentException(
                "No initializer set for given class ${classNameOf(kClass)}"
            )
    }

    /**
     * Order follows the constructor arguments, which decides duplicates.
     */
    private val initializers: Array<out ViewModelInitializer<*>> = initializers
}
