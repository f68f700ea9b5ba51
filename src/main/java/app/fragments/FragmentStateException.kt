/*
 * Abstract RuntimeException that keeps a b0_2 reference alongside an optional message.
 */
package app.fragments

import androidx.fragment.app.b0_2

abstract class FragmentStateException(
    val fragment: b0_2,
    message: String?,
) : RuntimeException(message)
