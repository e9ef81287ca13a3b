/*
 * Changes a caller's mutable list in place and returns that same instance, so every holder of the
 * reference sees the change. Each helper wraps its work in a try block that prints and swallows
 * exceptions, which can leave the list partly changed.
 */
package calvovo.ctf.smartlearning.util

import kotlin.ranges.coerceAtLeast

object ListUtil {
    fun <E> updateList(original: MutableList<E>, vararg newLists: List<E>): MutableList<E> {
        try {
            val newList = ArrayList<E>()
            for (listNd in newLists) {
                newList.addAll(listNd)
            }
            // Makes original equal to the concatenation of newLists element by element:
            // overlapping indexes are overwritten, extra new items are appended and surplus old
            // items are removed. For original [a, b, c] and new [x], i=0 sets x, then i=1 and i=2
            // each remove index 1, leaving [x].
            val size = original.size.coerceAtLeast(newList.size)
            for (i in 0 until size) {
                if (i >= newList.size) {
                    // drop the surplus tail one element at a time
                    original.removeAt(newList.size)
                } else if (i >= original.size) {
                    original.add(newList[i])
                } else {
                    original[i] = newList[i]
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return original
    }

    fun removeAll(vararg lists: MutableList<*>) {
        try {
            for (listn in lists) {
                // Removing back to front takes each element from the tail, so the remaining
                // indexes stay valid.
                for (i in listn.indices.reversed()) {
                    listn.removeAt(i)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun <E> addList(original: MutableList<E>, vararg newLists: List<E>): MutableList<E> {
        try {
            val newList = ArrayList<E>()
            for (listNd in newLists) {
                newList.addAll(listNd)
            }
            // Appends the concatenated new lists after the existing elements, keeping their order.
            for (i in newList.indices) {
                original.add(newList[i])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return original
    }
}
