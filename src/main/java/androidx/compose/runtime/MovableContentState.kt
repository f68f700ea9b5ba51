package androidx.compose.runtime

import androidx.compose.runtime.collection.sortedBy
import androidx.compose.runtime.internal.StabilityInferred

import collections.AmPmState
import collections.ClockHandStyle
import collections.GrowableList
import collections.MapConstants
import collections.TrajectoryKey

@InternalComposeApi
@StabilityInferred(parameters = 0)
class MovableContentState(
    internal val slotTable: SlotTable
) {
    internal fun extractNestedStates(applier: Applier<*>, candidates: ClockHandStyle): TrajectoryKey {
        // Drop the references whose anchors this slot table does not own.
        var references = candidates
        // A filtered copy is built only at the first reference whose anchor is not owned. If every
        // anchor is owned, candidates is used unchanged.
        val content = candidates.content
        for (index in 0 until candidates.size) {
            val anchor = (content[index] as MovableContentStateReference).anchor
            if (!slotTable.ownsAnchor(anchor)) {
                val list = GrowableList()
                for (refIndex in 0 until candidates.size) {
                    val ref = content[refIndex]
                    val r = ref as MovableContentStateReference
                    if (slotTable.ownsAnchor(r.anchor)) list.add(ref)
                }
                references = list
                break
            }
        }

        // Return an empty map if there are no references
        if (references.isEmpty()) return MapConstants.emptyMap

        // Sort the remaining references by anchor index.
        val sortedReferences = references.sortedBy { findAnchorIndex(this, it as MovableContentStateReference) }

        // Extract the content of each reference in anchor order.
        val result = AmPmState()
        // References are handled in anchor order, so each target lies at or after the writer's
        // current group and the writer only moves forward.
        val writer = slotTable.openWriter()
        try {
            val sortedContent = sortedReferences.content
            for (index in 0 until sortedReferences.size) {
                val reference = sortedContent[index] as MovableContentStateReference
                // Compute the index of the group the reference is anchored to
                val anchorIndex = writer.anchorIndex(reference.anchor)

                // Move to the parent group of the group containing the anchor.
                val parent = writer.parent(anchorIndex)

                // Close open groups that do not contain the next reference and open all groups that do.
                closeToGroupContaining(writer, parent)
                // Groups left open for the previous reference are closed first, then the groups
                // down to this one's parent are opened.
                openParent(writer, parent)

                // Advance to the group we need to extract
                writer.advanceBy(anchorIndex - writer.currentGroup)

                // Extract the content
                val state = extractMovableContentAtCurrent(
                    reference.composition,
                    reference,
                    writer,
                    applier
                )
                // Results are keyed by the reference object itself.
                result.set(reference, state)
            }

            // Move to the top of the slot table, closing all the open groups.
            closeToGroupContaining(writer, Int.MAX_VALUE)
        } catch (e: Throwable) {
            // On failure the writer is closed with false and the error is rethrown. Only a full
            // pass closes it with true.
            writer.close(false)
            throw e
        }
        writer.close(true)

        return result
    }

    companion object {
        @JvmStatic
        fun findAnchorIndex(state: MovableContentState, reference: MovableContentStateReference): Int? =
            state.slotTable.anchorIndex(reference.anchor)

        private fun closeToGroupContaining(writer: SlotWriter, i: Int) {
            // Ends open groups whose end is at or before i, stopping at the root. Passing
            // Int.MAX_VALUE therefore closes every open group.
            while (writer.parent >= 0 && writer.currentGroupEnd <= i) {
                writer.skipToGroupEnd()
                writer.endGroup()
            }
        }

        /**
         * Close the open groups that end at or before group [i], then open the groups down to
         * and including group [i].
         */
        private fun openParent(writer: SlotWriter, i: Int) {
            closeToGroupContaining(writer, i)
            while (true) {
                val currentGroup = writer.currentGroup
                var next: Int
                // Enter a group that contains i, or skip one that ends before it, until i itself
                // is reached.
                if (currentGroup != i && (if (writer.isGroupEnd) false else true)) {
                    next = writer.nextGroup
                    if (i < next) {
                        writer.startGroup()
                    } else {
                        writer.skipGroup()
                    }
                } else {
                    var currentGroup2 = writer.currentGroup
                    if (currentGroup2 != i) break
                    writer.startGroup()
                    return
                }
            }
            // Reached when the walk hits a group end without landing on group i.
            composeImmediateRuntimeError("Unexpected slot table structure")
            writer.startGroup()
        }
    }
}
