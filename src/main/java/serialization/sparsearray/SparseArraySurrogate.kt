package serialization.sparsearray

import android.annotation.SuppressLint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable stand-in for a [android.util.SparseArray]: its keys and the values stored under them, in the same order.
 */
@SuppressLint("UnsafeOptInUsageError")
@SerialName("androidx.savedstate.serialization.serializers.SparseArraySerializer.SparseArraySurrogate")
@Serializable
internal class SparseArraySurrogate<T>(val keys: List<Int>, val values: List<T>) {
    /**
     * Takes ArrayLists and passes the same lists on as List; the cast makes no copy.
     */
    constructor(keys: ArrayList<Int>, values: ArrayList<T>) : this(keys as List<Int>, values as List<T>)
}
