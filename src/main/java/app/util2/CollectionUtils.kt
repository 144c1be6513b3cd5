/*
 * Small collection helpers and a string comparator that orders by the number left after letters
 * are removed.
 */
package app.util2

/**
 * Only ASCII letters are removed. If the rest does not parse, the string sorts as Float.MAX_VALUE.
 * For example, "b2" comes before "a10". Equal numbers fall back to plain string order.
 */
private val numericPrefixComparator = Comparator<String> { left, right ->
    val numericLeft = left.replace("[A-Za-z]".toRegex(), "").toFloatOrNull() ?: Float.MAX_VALUE
    val numericRight = right.replace("[A-Za-z]".toRegex(), "").toFloatOrNull() ?: Float.MAX_VALUE
    
    if (numericLeft == numericRight) {
        left.compareTo(right)
    } else {
        numericLeft.compareTo(numericRight)
    }
}

/**
 * Keeps keys in first-seen order and elements in input order.
 */
fun <T, K> Iterable<T>.groupBy(keySelector: (T) -> K): Map<K, List<T>> {
    val map = LinkedHashMap<K, MutableList<T>>()
    for (element in this) {
        val list = map[keySelector(element)]
        if (list != null) {
            list.add(element)
            continue
        }
        map.put(keySelector(element), mutableListOf(element))
    }
    return map
}

fun <T> List<T>.findIndexOrNull(predicate: (T) -> Boolean): Int? {
    val index = indexOfFirst(predicate)
    return if (index != -1) index else null
}

fun containsValue(any: Any?, vararg values: Any?): Boolean {
    return values.any { it == any }
}

fun <T> List<T>.replaceIf(item: T, condition: (T) -> Boolean): List<T> {
    return this.map { if (condition(it)) item else it }
}
