/*
 * Writes a SparseArray of Parcelables straight into the Bundle behind a BundleEncoder and reads it
 * back from a BundleDecoder, using the key each one carries. Any other encoder or decoder is
 * rejected.
 */
package serialization.sparsearray

import android.os.Build
import android.os.Parcelable
import android.util.SparseArray
import app.helio.util.HelioUtils
import compat.BundleApi34
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import state.BundleDecoder
import state.BundleEncoder
import top.TopBarComponents

internal object ParcelableSparseArraySerializer : KSerializer<SparseArray<Parcelable>> {
    override val descriptor: SerialDescriptor =
        HelioUtils.createSerialDescriptor("android.util.SparseArray<android.os.Parcelable>")

    override fun serialize(encoder: Encoder, value: SparseArray<Parcelable>) = encoder.encodeSparseArray(value)

    override fun deserialize(decoder: Decoder): SparseArray<Parcelable> = decoder.decodeSparseArray()

    private fun Encoder.encodeSparseArray(value: SparseArray<Parcelable>) {
        val encoder = this
        // require throws IllegalArgumentException, with the message HelioUtils builds, when the
        // encoder is not Bundle-based.
        require(encoder is BundleEncoder) { HelioUtils.encoderErrorMessage(descriptor.serialName, encoder) }

        encoder.bundle.putSparseParcelableArray(encoder.key, value)
    }

    private fun Decoder.decodeSparseArray(): SparseArray<Parcelable> {
        val decoder = this
        require(decoder is BundleDecoder) { HelioUtils.decoderErrorMessage(descriptor.serialName, decoder) }

        // API 34 and later use the class-typed getter, and older releases use the deprecated
        // untyped one. A null result, such as an absent key, goes to
        // TopBarComponents.throwMissingKey with that key.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            BundleApi34.getSparseParcelableArray(decoder.bundle, decoder.key, Parcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            decoder.bundle.getSparseParcelableArray(decoder.key)
        } ?: TopBarComponents.throwMissingKey(decoder.key)
    }
}
