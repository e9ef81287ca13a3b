/*
 * Serializable section data with a null-safe accessor for its highlight list.
 */
package calvovo.ctf.smartlearning.data

import java.io.Serializable
import java.util.ArrayList

import timber.log.Timber

data class HighlightSection(
    var id: Int?,
    var title: String?,
    var highlights: List<Highlight>?
) : Serializable {
    val highlightsNonNull: List<Highlight>
        get() {
            if (highlights == null) {
                Timber.d("Highlight = null")
            }
            // A null list gets a fresh empty list on each call, while highlights itself stays
            // null.
            return highlights ?: ArrayList()
        }
}
