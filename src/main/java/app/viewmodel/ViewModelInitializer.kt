package app.viewmodel

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/**
 * The container for initializers to be used with [ViewModelProvider] to create [ViewModel]
 * instances.
 *
 * @param viewModelClass The [KClass] of the ViewModel created after invoking the `initializer`.
 * @param initializer The function to call when [viewModelClass] needs to be created.
 */
class ViewModelInitializer<T : ViewModel>(
    val viewModelClass: KClass<T>,
    val initializer: (extras: CreationExtras) -> T
)
